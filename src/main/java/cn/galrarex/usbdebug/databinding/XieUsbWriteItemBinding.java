package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.connection.XieUsbWriteDialog;

/**
 * The write dialog's new-value row: a the text field, b the hex field, c its selector; variables
 * item and chkVisible (whether the selector shows).
 */
public abstract class XieUsbWriteItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText a;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText b;
    @NonNull
    public final android.widget.RadioButton c;

    protected XieUsbWriteDialog.Item mItem;
    protected Boolean mChkVisible;

    protected XieUsbWriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatEditText a, androidx.appcompat.widget.AppCompatEditText b,
        android.widget.RadioButton c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public abstract void setItem(@Nullable XieUsbWriteDialog.Item item);

    @Nullable
    public XieUsbWriteDialog.Item getItem() {
        return mItem;
    }

    public abstract void setChkVisible(@Nullable Boolean chkVisible);

    @NonNull
    public static XieUsbWriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbWriteItemBinding>inflateInternal(inflater, R.layout.xie_usb_write_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
