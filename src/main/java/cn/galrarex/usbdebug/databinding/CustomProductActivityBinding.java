package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.custom.CustomProductViewModel;

/**
 * The custom products screen: b the product list, c the toolbar, and its viewModel variable.
 */
public abstract class CustomProductActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView b;
    @NonNull
    public final androidx.appcompat.widget.Toolbar c;

    @Nullable
    protected CustomProductViewModel mViewModel;

    protected CustomProductActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView b, androidx.appcompat.widget.Toolbar c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
    }

    public abstract void setViewModel(@Nullable CustomProductViewModel viewModel);

    @Nullable
    public CustomProductViewModel getViewModel() {
        return mViewModel;
    }
}
