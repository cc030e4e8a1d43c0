/*
 * Shows the custom key's command name as the text of the root AppCompatTextView. It keeps two
 * dirty bits: 0x1 set by setItem and 0x2 set by invalidateAll. executeBindings writes the text
 * whenever either bit is set.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows the command's name on the key (the layout's root).
 */
public class CusKeyItemBindingImpl extends CusKeyItemBinding  {

    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView0;

    public CusKeyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no ID map, because the root TextView is the only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private CusKeyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.appcompat.widget.AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit, kept apart from the item bit. executeBindings tests
                // both together with the 0x3 mask.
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
            setItem((cn.galrarex.usbdebug.data.entity.XieUsbFastSend) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable cn.galrarex.usbdebug.data.entity.XieUsbFastSend Item) {
        this.mItem = Item;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setItem that arrives during
            // the pass sets a fresh bit and causes another pass, so that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.galrarex.usbdebug.data.entity.XieUsbFastSend item = mItem;
        // Example: after only setItem, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the text is
        // written. A null item writes null, which leaves the key blank.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.name
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, item != null ? item.getName() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
