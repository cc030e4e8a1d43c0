/*
 * Concrete new-value row binding. mapBindings places the selector from its binding tag in slot 1
 * and the two fields, found by id, in slots 2 and 3; the private constructor casts them into the
 * parent's fields. setItem and setChkVisible each store their value, set their own dirty bit (0x1
 * or 0x2) and request a rebind. executeBindings reads and clears the flags under the lock, then
 * updates only the parts whose bits were set.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galrarex.usbdebug.R;

/**
 * Shows the selector checked as item.checked and only while chkVisible is true.
 */
public class XieUsbWriteItemBindingImpl extends XieUsbWriteItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the bound selector (tag binding_1); the two fields are reached by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.etContent, 2);
        sViewsWithIds.put(R.id.etHex, 3);
    }

    public XieUsbWriteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XieUsbWriteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.rbSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) means refresh everything. Both masks in executeBindings (0x5 and
                // 0x6) match it, so the first pass sets both the checked state and the visibility.
                mDirtyFlags = 0x4L;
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
        // Dispatches by BR id: item and chkVisible go to their setters. Any other id returns
        // false, telling the caller the layout has no such variable.
        if (cn.galrarex.usbdebug.BR.item == variableId) {
            setItem((cn.galrarex.usbdebug.ui.connection.XieUsbWriteDialog.Item) variable);
        } else if (cn.galrarex.usbdebug.BR.chkVisible == variableId) {
            setChkVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable cn.galrarex.usbdebug.ui.connection.XieUsbWriteDialog.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.item);
        super.requestRebind();
    }

    @Override
    public void setChkVisible(@Nullable Boolean ChkVisible) {
        this.mChkVisible = ChkVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.chkVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galrarex.usbdebug.ui.connection.XieUsbWriteDialog.Item item = mItem;
        // Example: after setChkVisible alone the flags are 0x2. Then 0x2 & 0x5 is 0, so the
        // checked state is left alone, while 0x2 & 0x6 is non-zero, so only the visibility is
        // updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.checked
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbSelect, item != null && item.getChecked());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read chkVisible ? View.VISIBLE : View.GONE
            this.rbSelect.setVisibility(safeUnbox(mChkVisible) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): chkVisible
        flag 2 (0x4L): null
    flag mapping end*/
}
