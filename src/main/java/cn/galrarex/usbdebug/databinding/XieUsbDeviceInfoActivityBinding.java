/*
 * Holds typed references to the toolbar and infoText views of
 * R.layout.xie_usb_device_info_activity. It creates them through the same inflate and bind
 * factories as the dialog binding. The inflate overloads differ in whether a parent is given and
 * attached, and the overloads without a component use DataBindingUtil's default component.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

public abstract class XieUsbDeviceInfoActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView infoText;

    protected XieUsbDeviceInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView infoText) {
        // _localFieldCount comes from the subclass and tells the base class how many observed
        // fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.infoText = infoText;
    }

    @NonNull
    public static XieUsbDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XieUsbDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and the attach flag go to the inflater unchanged; a null root gives a
        // detached hierarchy.
        return ViewDataBinding.<XieUsbDeviceInfoActivityBinding>inflateInternal(inflater, R.layout.xie_usb_device_info_activity, root, attachToRoot, component);
    }
    @NonNull
    public static XieUsbDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XieUsbDeviceInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<XieUsbDeviceInfoActivityBinding>inflateInternal(inflater, R.layout.xie_usb_device_info_activity, null, false, component);
    }
    public static XieUsbDeviceInfoActivityBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XieUsbDeviceInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view as this layout's binding; the cast expects the binding returned
        // for xie_usb_device_info_activity.
        return (XieUsbDeviceInfoActivityBinding)bind(component, view, R.layout.xie_usb_device_info_activity);
    }
}
