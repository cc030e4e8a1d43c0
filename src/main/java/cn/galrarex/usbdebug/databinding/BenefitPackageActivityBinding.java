package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.galrarex.usbdebug.ui.mine.BenefitPackageViewModel;

/** The benefit package screen: list (r) and toolbar (s). */
public abstract class BenefitPackageActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView r;
    @NonNull
    public final Toolbar s;

    @Nullable
    protected BenefitPackageViewModel mViewModel;

    protected BenefitPackageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView r, Toolbar s) {
        super(_bindingComponent, _root, _localFieldCount);
        this.r = r;
        this.s = s;
    }

    public abstract void setViewModel(@Nullable BenefitPackageViewModel viewModel);

    @Nullable
    public BenefitPackageViewModel getViewModel() {
        return mViewModel;
    }
}
