/*
 * Declares the typed view fields and the item variable for one history row of the write dialog.
 * The concrete subclass supplies the three views to the protected constructor and implements
 * setItem, which keeps the item in mItem; getItem reads it back. inflate builds the row through
 * ViewDataBinding.inflateInternal with the default binding component.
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
 * A history row of the write dialog: its selector (rbCheck), the encoding label, the value;
 * variable item.
 */
public abstract class XieUsbWriteHistoryItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioButton rbCheck;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEncoding;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvValue;

    /**
     * Holds the last item passed to setItem, or null before any call. The subclass reads it when
     * rebinding the selector and the value text.
     */
    protected XieUsbWriteDialog.Item mItem;

    protected XieUsbWriteHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RadioButton rbCheck, androidx.appcompat.widget.AppCompatTextView tvEncoding,
        androidx.appcompat.widget.AppCompatTextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbCheck = rbCheck;
        this.tvEncoding = tvEncoding;
        this.tvValue = tvValue;
    }

    public abstract void setItem(@Nullable XieUsbWriteDialog.Item item);

    @Nullable
    public XieUsbWriteDialog.Item getItem() {
        return mItem;
    }

    @NonNull
    public static XieUsbWriteHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbWriteHistoryItemBinding>inflateInternal(inflater, R.layout.xie_usb_write_history_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
