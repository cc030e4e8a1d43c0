/*
 * Renders one benefit package row from its item: the name and detail texts, and whether the give
 * button shows. setItem sets the single dirty flag and requests a rebind, and executeBindings then
 * reads the item once and writes all three views. A null item clears both texts and hides the
 * button, while the create time, expiry and use button are left to the adapter.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.BenefitPackage;

/** Shows item.name and item.detail; the give button only when item.canTransfer. */
public class BenefitPackageItemBindingImpl extends BenefitPackageItemBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only three views are found through this ID map. btnTransfer in slot 3 is a bound view,
        // so it is found by its binding tag, which is cleared below.
        sViewsWithIds.put(R.id.tvCreateTime, 4);
        sViewsWithIds.put(R.id.tvExpireTime, 5);
        sViewsWithIds.put(R.id.btnUse, 6);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public BenefitPackageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BenefitPackageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order (btnUse, tvCreateTime, tvExpireTime,
        // btnTransfer), not slot order.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // btnTransfer carries an expression, so its binding tag is cleared just like the tags on
        // the two texts.
        this.btnTransfer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.item == variableId) {
            setItem((BenefitPackage) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable BenefitPackage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is a plain object with no observer registered on it, so no change arrives here.
        // Updates come only through setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        BenefitPackage item = mItem;
        TextViewBindingAdapter.setText(mboundView1, item != null ? item.getName() : null);
        TextViewBindingAdapter.setText(mboundView2, item != null ? item.getDetail() : null);
        // Example: a null canTransfer becomes false through safeUnbox, so the button is GONE. Only
        // a true value shows it.
        btnTransfer.setVisibility(item != null && safeUnbox(item.getCanTransfer()) ? View.VISIBLE : View.GONE);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item or invalidateAll
    flag mapping end*/
}
