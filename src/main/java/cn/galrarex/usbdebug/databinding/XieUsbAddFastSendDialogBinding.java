/*
 * Declares the fast-send editor's binding base type. It holds nine public view references, each
 * assigned once by the protected constructor that a concrete subclass calls. A static inflate
 * builds the layout through the data binding library. Nothing is bound by expression, so callers
 * read the fields and the radio state and set the views themselves.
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
 * Holds the fast-send editor's views: the name field, the encoding group with its three buttons,
 * the hex and text fields (one shown at a time), cancel and OK.
 */
public abstract class XieUsbAddFastSendDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnOk;
    @NonNull
    public final android.widget.EditText etHex;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etText;
    @NonNull
    public final android.widget.RadioButton rbAscii;
    @NonNull
    public final android.widget.RadioButton rbHex;
    @NonNull
    public final android.widget.RadioButton rbUtf8;
    @NonNull
    public final android.widget.RadioGroup rgEncoding;

    /**
     * Parameter order is positional: a subclass must pass the views in exactly this sequence, and
     * because two TextViews and three EditTexts share types, a swap would still compile.
     */
    protected XieUsbAddFastSendDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnCancel,
        android.widget.TextView btnOk,
        android.widget.EditText etHex,
        android.widget.EditText etName,
        android.widget.EditText etText,
        android.widget.RadioButton rbAscii,
        android.widget.RadioButton rbHex,
        android.widget.RadioButton rbUtf8,
        android.widget.RadioGroup rgEncoding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etHex = etHex;
        this.etName = etName;
        this.etText = etText;
        this.rbAscii = rbAscii;
        this.rbHex = rbHex;
        this.rbUtf8 = rbUtf8;
        this.rgEncoding = rgEncoding;
    }

    @NonNull
    public static XieUsbAddFastSendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever component was set globally on DataBindingUtil, or
        // null if none was set.
        return ViewDataBinding.<XieUsbAddFastSendDialogBinding>inflateInternal(inflater, R.layout.xie_usb_add_fast_send_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
