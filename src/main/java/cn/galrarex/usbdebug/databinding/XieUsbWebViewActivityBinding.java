package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of xie_usb_web_view_activity, reached through the fields. */
public abstract class XieUsbWebViewActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar a;
    @NonNull
    public final androidx.appcompat.widget.Toolbar b;
    @NonNull
    public final android.webkit.WebView c;

    protected XieUsbWebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar a, androidx.appcompat.widget.Toolbar b, android.webkit.WebView c) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @NonNull
    public static XieUsbWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XieUsbWebViewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbWebViewActivityBinding>inflateInternal(inflater, R.layout.xie_usb_web_view_activity, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
