/*
 * Gives typed access to the ignore and view-detail text views of the recommend dialog layout.
 * inflate builds the view tree through ViewDataBinding.inflateInternal, and the concrete subclass
 * passes the views it finds to the protected constructor, which keeps them in final fields.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of xie_usb_recommend_universal_dialog: the ignore and view-detail buttons. */
public abstract class XieUsbRecommendUniversalDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnIgnore;
    @NonNull
    public final TextView btnViewDetail;

    protected XieUsbRecommendUniversalDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnIgnore, TextView btnViewDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIgnore = btnIgnore;
        this.btnViewDetail = btnViewDetail;
    }

    @NonNull
    public static XieUsbRecommendUniversalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view
        // itself. The binding component is DataBindingUtil's default.
        return ViewDataBinding.<XieUsbRecommendUniversalDialogBinding>inflateInternal(inflater, R.layout.xie_usb_recommend_universal_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
