/*
 * Declares the about dialog's binding base type. It holds four public text view references, each
 * assigned once by the protected constructor that a concrete subclass calls with views already
 * found in the inflated tree. A static inflate builds the layout through the data binding library.
 * No binding variables are declared, so callers read and set these views directly.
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
 * Holds the about dialog's views: the custom-products entry (layoutCustomProduct), the ICP line,
 * the privacy entry, the version text.
 */
public abstract class XieUsbAboutDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView layoutCustomProduct;
    @NonNull
    public final android.widget.TextView tvIcp;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * The local field count is passed through to ViewDataBinding, which uses it to size its
     * tracking of observable fields.
     */
    protected XieUsbAboutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView layoutCustomProduct,
        android.widget.TextView tvIcp,
        android.widget.TextView tvPrivacy,
        android.widget.TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCustomProduct = layoutCustomProduct;
        this.tvIcp = tvIcp;
        this.tvPrivacy = tvPrivacy;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static XieUsbAboutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbAboutDialogBinding>inflateInternal(inflater, R.layout.xie_usb_about_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
