package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.BenefitPackage;

/** One package row: use button (s), sent time (t), expiry (u), give button (w). */
public abstract class BenefitPackageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView s;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView u;
    @NonNull
    public final TextView w;

    @Nullable
    protected BenefitPackage mItem;

    protected BenefitPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView s, TextView t, TextView u, TextView w) {
        super(_bindingComponent, _root, _localFieldCount);
        this.s = s;
        this.t = t;
        this.u = u;
        this.w = w;
    }

    public abstract void setItem(@Nullable BenefitPackage item);

    @Nullable
    public BenefitPackage getItem() {
        return mItem;
    }

    @NonNull
    public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BenefitPackageItemBinding>inflateInternal(inflater, R.layout.benefit_package_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
