/*
 * Exposes the settings dialog's rows and value labels as final fields, so calling code can set
 * texts and click handlers without looking views up. inflate builds the layout through
 * ViewDataBinding.inflateInternal with the default binding component. The concrete subclass hands
 * the located views to the protected constructor in a fixed order.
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
 * Holds the serial settings dialog's four rows (baud rate, data bits, stop bits, parity) and the
 * text view showing each row's value.
 */
public abstract class XieUsbSettingsDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout layoutBaudRate;
    @NonNull
    public final android.widget.LinearLayout layoutDataBits;
    @NonNull
    public final android.widget.LinearLayout layoutParity;
    @NonNull
    public final android.widget.LinearLayout layoutStopBits;
    @NonNull
    public final android.widget.TextView tvBaudRate;
    @NonNull
    public final android.widget.TextView tvDataBits;
    @NonNull
    public final android.widget.TextView tvParity;
    @NonNull
    public final android.widget.TextView tvStopBits;

    /**
     * Parameters are positional: the four LinearLayouts come first, then the four TextViews, each
     * group in the order baud rate, data bits, parity, stop bits. Swapping two arguments of the
     * same type would compile but bind the wrong view.
     */
    protected XieUsbSettingsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout layoutBaudRate,
        android.widget.LinearLayout layoutDataBits,
        android.widget.LinearLayout layoutParity,
        android.widget.LinearLayout layoutStopBits,
        android.widget.TextView tvBaudRate,
        android.widget.TextView tvDataBits,
        android.widget.TextView tvParity,
        android.widget.TextView tvStopBits) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBaudRate = layoutBaudRate;
        this.layoutDataBits = layoutDataBits;
        this.layoutParity = layoutParity;
        this.layoutStopBits = layoutStopBits;
        this.tvBaudRate = tvBaudRate;
        this.tvDataBits = tvDataBits;
        this.tvParity = tvParity;
        this.tvStopBits = tvStopBits;
    }

    @NonNull
    public static XieUsbSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbSettingsDialogBinding>inflateInternal(inflater, R.layout.xie_usb_settings_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
