/*
 * Binds one pay-method row: the title text and radio button are set from the single variable item,
 * while the icon and badge are only looked up by id. setVariable or setItem stores the item and
 * marks it dirty. The next binding pass clears the dirty flags and writes both views from the
 * stored item.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.vip.PayMethodItem;

/** Shows item.title, and checks the radio button while item.checked. */
public class PayMethodItemBindingImpl extends PayMethodItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and slots 1 and 2 are the views written by expressions. The icon and
        // badge are reached by id at slots 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.badge, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RadioButton mboundView2;

    public PayMethodItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PayMethodItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RadioButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2). executeBindings checks no flag, so any non-zero value
                // rewrites both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (cn.galrarex.usbdebug.BR.item == variableId) {
            setItem((PayMethodItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable PayMethodItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // After invalidateAll and then setItem, the flags are 0x2 | 0x1 = 0x3. Either way one
            // pass runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before mItem is read. A setItem that lands after this marks the
            // binding dirty again and schedules another pass.
            mDirtyFlags = 0;
        }
        PayMethodItem item = mItem;
        // A null item clears the title and unchecks the radio button.
        TextViewBindingAdapter.setText(this.mboundView1, item == null ? null : item.getTitle());
        this.mboundView2.setChecked(item != null && item.getChecked());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
