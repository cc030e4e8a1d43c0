/*
 * Lets the web page screen reach its progress bar, toolbar and WebView as final typed fields. The
 * inflate overloads go through ViewDataBinding.inflateInternal with DataBindingUtil's default
 * component, and the concrete subclass passes the three located views to the protected constructor
 * in that order.
 */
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
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.webkit.WebView webView;

    protected XieUsbWebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar progressBar, androidx.appcompat.widget.Toolbar toolbar, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public static XieUsbWebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToRoot false. The returned root is detached, and
        // its layout params come only from its own attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XieUsbWebViewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbWebViewActivityBinding>inflateInternal(inflater, R.layout.xie_usb_web_view_activity, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
