/*
 * Declares the device list row's binding base type. It holds four public text views, assigned once
 * by the protected constructor, and one bound variable, devInfo, held in mDevInfo. A caller
 * inflates a row and then calls setDevInfo for each item. The concrete subclass stores the item
 * and writes the row's texts on the next rebind.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo;

/**
 * One row of the device list: one serial port of a USB device, or the device alone when no driver
 * supports it.
 */
public abstract class XieUsbDeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnDetail;
    @NonNull
    public final android.widget.TextView tvDriver;
    @NonNull
    public final android.widget.TextView tvIds;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Null until setDevInfo runs; getDevInfo returns this same reference.
     */
    @Nullable
    protected XieUsbDeviceInfo mDevInfo;

    protected XieUsbDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnDetail, android.widget.TextView tvDriver, android.widget.TextView tvIds,
        android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetail = btnDetail;
        this.tvDriver = tvDriver;
        this.tvIds = tvIds;
        this.tvName = tvName;
    }

    public abstract void setDevInfo(@Nullable XieUsbDeviceInfo devInfo);

    @Nullable
    public XieUsbDeviceInfo getDevInfo() {
        return mDevInfo;
    }

    @NonNull
    public static XieUsbDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params for the
        // row; with true, the row is added to it.
        return ViewDataBinding.<XieUsbDeviceItemBinding>inflateInternal(inflater, R.layout.xie_usb_device_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
