/*
 * Concrete binding for one award row. setItem stores the record, sets the single dirty flag and
 * schedules a rebind. executeBindings then writes the record's nickname into the unnamed text view
 * in slot 1, or null when no item is set. The days, reason and time views are only located here
 * and are left for other code to fill.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem;

/** Shows item.nickname. */
public class InviteAwardItemBindingImpl extends InviteAwardItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views are found by id in slots 2 to 4. Slot 1 is the bound nickname view,
        // which is found by its binding tag.
        sViewsWithIds.put(R.id.tvDays, 2);
        sViewsWithIds.put(R.id.tvReason, 3);
        sViewsWithIds.put(R.id.tvTime, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public InviteAwardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InviteAwardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
            // Lets generic code set the row by BR.item. The cast throws ClassCastException if the
            // value is not a RegisterInviteAwardRecordItem.
            setItem((RegisterInviteAwardRecordItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable RegisterInviteAwardRecordItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Rebinding is deferred, so for a recycled row, calling executePendingBindings afterwards
        // avoids briefly showing the previous item's nickname.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are used, so field changes never trigger a rebind. A changed
        // nickname appears only after setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        RegisterInviteAwardRecordItem item = mItem;
        TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : item.getNickname());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
    flag mapping end*/
}
