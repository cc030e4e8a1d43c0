/*
 * Gives the splash screen's code a typed handle to its frame container. Both inflate overloads end
 * in ViewDataBinding.inflateInternal with the default binding component, and the concrete subclass
 * supplies the found FrameLayout to the protected constructor.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of xie_usb_splash_activity, reached through the fields. */
public abstract class XieUsbSplashActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;

    protected XieUsbSplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    @NonNull
    public static XieUsbSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving the caller to place the root,
        // for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XieUsbSplashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbSplashActivityBinding>inflateInternal(inflater, R.layout.xie_usb_splash_activity, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
