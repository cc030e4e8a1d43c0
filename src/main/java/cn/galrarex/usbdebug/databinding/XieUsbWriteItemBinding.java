/*
 * Declares the new-value row's text fields, its selector and two variables: item, read back with
 * getItem, and chkVisible, which has only an abstract setter. The concrete subclass passes the
 * three views to the protected constructor and implements both setters, which store into mItem and
 * mChkVisible. inflate builds the row through ViewDataBinding.inflateInternal with the default
 * binding component.
 */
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
 * The write dialog's new-value row: the text field, the hex field, its selector (rbSelect);
 * variables item and chkVisible (whether the selector shows).
 */
public abstract class XieUsbWriteItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etHex;
    @NonNull
    public final android.widget.RadioButton rbSelect;

    /**
     * Holds the last item given to setItem. It is null until then, which the subclass shows as an
     * unchecked selector.
     */
    protected XieUsbWriteDialog.Item mItem;
    /**
     * Boxed, so it can be null before setChkVisible is called. The subclass unboxes null as false,
     * which hides the selector.
     */
    protected Boolean mChkVisible;

    protected XieUsbWriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatEditText etContent, androidx.appcompat.widget.AppCompatEditText etHex,
        android.widget.RadioButton rbSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.etHex = etHex;
        this.rbSelect = rbSelect;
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
