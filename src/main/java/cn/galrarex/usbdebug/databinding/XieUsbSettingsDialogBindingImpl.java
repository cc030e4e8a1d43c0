/*
 * Concrete settings-dialog binding. mapBindings fills a nine-slot array, with the root
 * LinearLayout in slot 0 and the views from sViewsWithIds in slots 1 to 8, and the private
 * constructor casts these into the parent's fields. mDirtyFlags starts as all ones. invalidateAll
 * narrows it to bit 0 and schedules a rebind, and executeBindings only clears it.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galrarex.usbdebug.R;

/**
 * This layout binds no variables; the dialog sets the rows' texts and listeners itself.
 */
public class XieUsbSettingsDialogBindingImpl extends XieUsbSettingsDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number is the index read back in the private constructor. Slot 0 holds the
        // root, so the ids start at 1.
        sViewsWithIds.put(R.id.layoutBaudRate, 1);
        sViewsWithIds.put(R.id.layoutDataBits, 2);
        sViewsWithIds.put(R.id.layoutParity, 3);
        sViewsWithIds.put(R.id.layoutStopBits, 4);
        sViewsWithIds.put(R.id.tvBaudRate, 5);
        sViewsWithIds.put(R.id.tvDataBits, 6);
        sViewsWithIds.put(R.id.tvParity, 7);
        sViewsWithIds.put(R.id.tvStopBits, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XieUsbSettingsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XieUsbSettingsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's plain tag left from inflation. setRootTag then records this binding on
        // the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and its mapping names no variable, so a full
                // invalidation is just that one bit.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as accepted without storing anything, since no variable fields
        // exist here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole rebind. hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
