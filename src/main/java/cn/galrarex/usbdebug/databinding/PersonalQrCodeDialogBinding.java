/*
 * Base binding for the personal QR code dialog, exposing its image view for the caller to fill.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** The personal QR code dialog: the code's image. */
public abstract class PersonalQrCodeDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivQrCode;

    protected PersonalQrCodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivQrCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrCode = ivQrCode;
    }

    @NonNull
    public static PersonalQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the XML root's layout_ attributes are not
        // turned into LayoutParams until a container adds the view.
        return ViewDataBinding.<PersonalQrCodeDialogBinding>inflateInternal(inflater, R.layout.personal_qr_code_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
