/*
 * Concrete write dialog binding. The public constructor hands the inflated tree and sViewsWithIds
 * to mapBindings. The private constructor casts the resulting array into the parent's fields,
 * clears the root's tag, records this binding on the root and requests a first rebind.
 * invalidateAll sets bit 0 and schedules a rebind, and executeBindings only clears the flags, as
 * no view reads a variable.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galrarex.usbdebug.R;

/**
 * The write dialog binds no variables: it only maps its seven views (slots 1 to 7, by id).
 */
public class XieUsbWriteDialogBindingImpl extends XieUsbWriteDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.encodingGroup, 1);
        // rbHex takes slot 2 and rbAscii slot 3, the reverse of the constructor's parameter order.
        sViewsWithIds.put(R.id.rbHex, 2);
        sViewsWithIds.put(R.id.rbAscii, 3);
        sViewsWithIds.put(R.id.rbUtf8, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tvCancel, 6);
        sViewsWithIds.put(R.id.tvWrite, 7);
    }

    public XieUsbWriteDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XieUsbWriteDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order is encodingGroup, rbAscii, rbHex, rbUtf8, so bindings[3] goes to
        // rbAscii and bindings[2] to rbHex. Reordering either list alone would silently swap the
        // two buttons, because both are RadioButtons.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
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
        // Reports any variable id as handled while storing nothing, since no variable fields exist
        // here.
        return true;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
