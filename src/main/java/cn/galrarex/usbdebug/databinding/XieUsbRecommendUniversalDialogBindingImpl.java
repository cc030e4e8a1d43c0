/*
 * Concrete binding for the recommend dialog layout. The public constructor has mapBindings fill a
 * three-slot array from the inflated tree, using sViewsWithIds to place views found by id. The
 * private constructor then casts slots 1 and 2 into the button fields. Nothing is bound, so the
 * rebind hooks do nothing and report no pending work.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galrarex.usbdebug.R;

/** This layout binds no variables: the class only maps the views by their ids. */
public class XieUsbRecommendUniversalDialogBindingImpl extends XieUsbRecommendUniversalDialogBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the array indexes cast in the private constructor:
        // btnIgnore lands in bindings[1] and btnViewDetail in bindings[2]. Slot 0 is kept for the
        // root.
        sViewsWithIds.put(R.id.btnIgnore, 1);
        sViewsWithIds.put(R.id.btnViewDetail, 2);
    }

    public XieUsbRecommendUniversalDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private XieUsbRecommendUniversalDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
