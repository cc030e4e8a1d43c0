/*
 * Concrete history row binding. mapBindings fills a four-slot array: slots 1 and 2 come from the
 * binding tags, and slot 3 is tvEncoding found by id. setItem, called directly or through
 * setVariable with BR.item, stores the item, raises dirty bit 0 and requests a rebind.
 * executeBindings then reads and clears the flags under the lock and pushes the item's state into
 * the selector and value views.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galrarex.usbdebug.R;

/**
 * Shows the selector checked as item.checked and the value of item.data.
 */
public class XieUsbWriteHistoryItemBindingImpl extends XieUsbWriteHistoryItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the bound views (binding_1, binding_2); the label is reached by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvEncoding, 3);
    }

    public XieUsbWriteHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XieUsbWriteHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the selector, slot 3 the encoding label and slot 2 the value text. This
        // matches the parent's parameter order rbCheck, tvEncoding, tvValue.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the tags that placed these two bound views once mapBindings has used them.
        this.rbCheck.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation sets bit 1 (0x2), the flag tied to no variable, leaving bit 0 to
                // mean that setItem ran. The 0x3 mask in executeBindings matches either bit.
                mDirtyFlags = 0x2L;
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
        if (cn.galrarex.usbdebug.BR.item == variableId) {
            setItem((cn.galrarex.usbdebug.ui.connection.XieUsbWriteDialog.Item) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable cn.galrarex.usbdebug.ui.connection.XieUsbWriteDialog.Item Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change notifies observers of the new item at once; the views update only on
        // the rebind requested next.
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.item);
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
        // Mask 0x3 covers both item (0x1) and full refresh (0x2). For example, right after
        // construction the flags are 0x2, so the views are set from a null item: unchecked, with
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.checked, item.data.value
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbCheck, item != null && item.getChecked());
            // A null item or null data gives null text rather than an exception; otherwise the
            // text is data.getValue().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, item != null && item.getData() != null ? item.getData().getValue() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
