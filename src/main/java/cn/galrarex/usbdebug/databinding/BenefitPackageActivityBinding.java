/*
 * Declares the benefit package screen's binding: two ID'd views plus a nullable view model that
 * the subclass turns into visibility updates, with getViewModel returning the last one stored, or
 * null before any is set.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.galrarex.usbdebug.ui.mine.BenefitPackageViewModel;

/** The benefit package screen: list (recyclerView) and toolbar. */
public abstract class BenefitPackageActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass's setViewModel writes this field and also marks the binding dirty. Assigning it
     * any other way would request no rebind.
     */
    @Nullable
    protected BenefitPackageViewModel mViewModel;

    protected BenefitPackageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable BenefitPackageViewModel viewModel);

    @Nullable
    public BenefitPackageViewModel getViewModel() {
        return mViewModel;
    }
}
