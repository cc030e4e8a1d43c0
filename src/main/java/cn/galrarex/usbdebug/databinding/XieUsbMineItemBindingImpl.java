/*
 * Fills one menu row from a XieUsbMineItem and a showDivider flag. Each setter stores its value,
 * sets its own bit in mDirtyFlags (0x1 for item, 0x2 for showDivider) and requests a rebind.
 * executeBindings then clears the bits and rewrites the title, the value and the divider's
 * visibility together. No LiveData is observed, so a change inside the item reaches the views only
 * when setItem is called again.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.entity.XieUsbMineItem;

/** Shows item.title and item.value; the divider is visible while showDivider is true. */
public class XieUsbMineItemBindingImpl extends XieUsbMineItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivIcon, 1);
        // tvTitle, tvValue and divider have no public fields; the constructor keeps them as
        // mboundView2, mboundView3 and mboundView4.
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvValue, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;

    public XieUsbMineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XieUsbMineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: this row registers no LiveData, and onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView4 = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 marks both variables, item and showDivider.
                mDirtyFlags = 0x3L;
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
        // Two ids are accepted, and any other id returns false. A value of the wrong type fails
        // the cast with ClassCastException.
        if (cn.galrarex.usbdebug.BR.item == variableId) {
            setItem((XieUsbMineItem) variable);
        }
        else if (cn.galrarex.usbdebug.BR.showDivider == variableId) {
            setShowDivider((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable XieUsbMineItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs the bit in so that a pending showDivider change is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.item);
        super.requestRebind();
    }

    @Override
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.showDivider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registrations are made, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, so every pass sets all three views.
            mDirtyFlags = 0;
        }
        XieUsbMineItem item = mItem;
        // A null item writes null to both text views.
        TextViewBindingAdapter.setText(this.mboundView2, item == null ? null : item.getTitle());
        TextViewBindingAdapter.setText(this.mboundView3, item == null ? null : item.getValue());
        // safeUnbox maps null to false, so the divider is GONE until showDivider is set to true.
        this.mboundView4.setVisibility(safeUnbox(mShowDivider) ? View.VISIBLE : View.GONE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): showDivider
    flag mapping end*/
}
