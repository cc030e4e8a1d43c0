/*
 * Gives the add-custom-product dialog typed, non-null references to its six views, so its code can
 * read the PID and VID fields and the spinner, show an error and wire the two buttons without
 * looking views up. The concrete subclass assigns every field once, in its constructor. Callers
 * get an instance through inflate, which returns that subclass.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/**
 * Holds the add-custom-product dialog's views: the PID and VID fields, the driver spinner,
 * cancel, the error text (tvError) and OK.
 */
public abstract class AddCustomProductDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etPid;
    @NonNull
    public final android.widget.EditText etVid;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    public final android.widget.TextView tvOk;

    /**
     * Only the generated subclass calls this, passing views it found by ID. The field count tells
     * the base class how many observable sources it may register.
     */
    protected AddCustomProductDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.EditText etPid,
        android.widget.EditText etVid,
        android.widget.Spinner spinner,
        android.widget.TextView tvCancel,
        android.widget.TextView tvError,
        android.widget.TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPid = etPid;
        this.etVid = etVid;
        this.spinner = spinner;
        this.tvCancel = tvCancel;
        this.tvError = tvError;
        this.tvOk = tvOk;
    }

    /**
     * Inflates with no parent and without attaching, which suits a dialog's content view. The
     * instance returned is the concrete binding class that DataBindingUtil maps to this layout.
     */
    @NonNull
    public static AddCustomProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddCustomProductDialogBinding>inflateInternal(inflater, R.layout.add_custom_product_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
