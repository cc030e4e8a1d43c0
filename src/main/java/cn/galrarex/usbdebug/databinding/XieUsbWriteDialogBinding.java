/*
 * Gives the write dialog's code final, typed fields for the encoding radio group and its three
 * choices, the list view, and the cancel and send actions. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component. The concrete subclass
 * locates each view and passes it to the protected constructor.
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
 * Holds the write dialog's views: the encoding group, its ASCII/HEX/UTF-8 buttons, the list of
 * the new value and the history (recyclerView), cancel and send (tvWrite).
 */
public abstract class XieUsbWriteDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioGroup encodingGroup;
    @NonNull
    public final android.widget.RadioButton rbAscii;
    @NonNull
    public final android.widget.RadioButton rbHex;
    @NonNull
    public final android.widget.RadioButton rbUtf8;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWrite;

    /**
     * Arguments are positional, and three of them share the RadioButton type. The caller must pass
     * rbAscii, rbHex and rbUtf8 in exactly this order, even where their layout slots differ.
     */
    protected XieUsbWriteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RadioGroup encodingGroup, android.widget.RadioButton rbAscii, android.widget.RadioButton rbHex,
        android.widget.RadioButton rbUtf8, androidx.recyclerview.widget.RecyclerView recyclerView,
        androidx.appcompat.widget.AppCompatTextView tvCancel, androidx.appcompat.widget.AppCompatTextView tvWrite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.encodingGroup = encodingGroup;
        this.rbAscii = rbAscii;
        this.rbHex = rbHex;
        this.rbUtf8 = rbUtf8;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvWrite = tvWrite;
    }

    @NonNull
    public static XieUsbWriteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbWriteDialogBinding>inflateInternal(inflater, R.layout.xie_usb_write_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
