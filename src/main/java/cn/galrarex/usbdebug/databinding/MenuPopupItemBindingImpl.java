/*
 * Renders a menu item's title into a popup row. setItem sets flag 0 and schedules a rebind, and
 * executeBindings then writes the title into tvTitle. The icon view is mapped for callers but not
 * written here.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.dialog.MenuPopup;

public class MenuPopupItemBindingImpl extends MenuPopupItemBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 feed the constructor's casts to ImageView and TextView. mapBindings is
        // asked for three slots because slot 0 is the root.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    public MenuPopupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MenuPopupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        setRootTag(root);
        // Marks flag 1 pending, so the first rebind after construction shows the current item, or
        // clears the title when none is set.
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
        // Any other variable id returns false without storing anything.
        if (BR.item == variableId) {
            setItem((MenuPopup.MenuItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable MenuPopup.MenuItem item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        MenuPopup.MenuItem item = mItem;
        // A null item writes null, which empties the title instead of keeping earlier text.
        TextViewBindingAdapter.setText(this.tvTitle, item != null ? item.getTitle() : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
