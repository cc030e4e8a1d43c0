package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/**
 * Holds the about dialog's views: b the custom-products entry, c the ICP line, d the privacy
 * entry, e the version text.
 */
public abstract class XieUsbAboutDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView b;
    @NonNull
    public final android.widget.TextView c;
    @NonNull
    public final android.widget.TextView d;
    @NonNull
    public final android.widget.TextView e;

    protected XieUsbAboutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView b,
        android.widget.TextView c,
        android.widget.TextView d,
        android.widget.TextView e) {
        super(_bindingComponent, _root, _localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @NonNull
    public static XieUsbAboutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbAboutDialogBinding>inflateInternal(inflater, R.layout.xie_usb_about_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
