/*
 * Declares the custom products screen's binding with typed list and toolbar fields and a view
 * model variable; the subclass decides what setViewModel does, and getViewModel returns the stored
 * reference or null.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.custom.CustomProductViewModel;

/**
 * The custom products screen: the product list (recyclerView), the toolbar, and its viewModel
 * variable.
 */
public abstract class CustomProductActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Holds the last view model passed to setViewModel. It is null until that is called.
     */
    @Nullable
    protected CustomProductViewModel mViewModel;

    protected CustomProductActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable CustomProductViewModel viewModel);

    @Nullable
    public CustomProductViewModel getViewModel() {
        return mViewModel;
    }
}
