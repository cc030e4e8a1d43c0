package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/**
 * Holds the add-custom-product dialog's views: a the PID field, b the VID field, f the driver
 * spinner, g cancel, h the error text, i OK.
 */
public abstract class AddCustomProductDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText a;
    @NonNull
    public final android.widget.EditText b;
    @NonNull
    public final android.widget.Spinner f;
    @NonNull
    public final android.widget.TextView g;
    @NonNull
    public final android.widget.TextView h;
    @NonNull
    public final android.widget.TextView i;

    protected AddCustomProductDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.EditText a,
        android.widget.EditText b,
        android.widget.Spinner f,
        android.widget.TextView g,
        android.widget.TextView h,
        android.widget.TextView i) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @NonNull
    public static AddCustomProductDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<AddCustomProductDialogBinding>inflateInternal(inflater, R.layout.add_custom_product_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
