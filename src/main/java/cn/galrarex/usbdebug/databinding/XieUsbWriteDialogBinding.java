package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/**
 * Holds the write dialog's views: a the encoding group, b/c/d its ASCII/HEX/UTF-8 buttons, e the
 * list of the new value and the history, f cancel and g send.
 */
public abstract class XieUsbWriteDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioGroup a;
    @NonNull
    public final android.widget.RadioButton b;
    @NonNull
    public final android.widget.RadioButton c;
    @NonNull
    public final android.widget.RadioButton d;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView e;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView f;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView g;

    protected XieUsbWriteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RadioGroup a, android.widget.RadioButton b, android.widget.RadioButton c,
        android.widget.RadioButton d, androidx.recyclerview.widget.RecyclerView e,
        androidx.appcompat.widget.AppCompatTextView f, androidx.appcompat.widget.AppCompatTextView g) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @NonNull
    public static XieUsbWriteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbWriteDialogBinding>inflateInternal(inflater, R.layout.xie_usb_write_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
