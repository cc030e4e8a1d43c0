/*
 * Declares one benefit package row's binding: four typed views for the adapter and an item
 * variable that the subclass renders.
 */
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

/** One package row: use button, sent time (tvCreateTime), expiry (tvExpireTime),
 * give button (btnTransfer). */
public abstract class BenefitPackageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnUse;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvExpireTime;
    @NonNull
    public final TextView btnTransfer;

    /**
     * The package shown in this row. The subclass's setItem writes it and schedules the rebind,
     * and getItem hands it back to callers.
     */
    @Nullable
    protected BenefitPackage mItem;

    protected BenefitPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnUse, TextView tvCreateTime, TextView tvExpireTime, TextView btnTransfer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUse = btnUse;
        this.tvCreateTime = tvCreateTime;
        this.tvExpireTime = tvExpireTime;
        this.btnTransfer = btnTransfer;
    }

    public abstract void setItem(@Nullable BenefitPackage item);

    @Nullable
    public BenefitPackage getItem() {
        return mItem;
    }

    /**
     * For list rows, pass the row's parent with attachToRoot false: the parent supplies the layout
     * params and the RecyclerView attaches the view itself.
     */
    @NonNull
    public static BenefitPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BenefitPackageItemBinding>inflateInternal(inflater, R.layout.benefit_package_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
