package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** The give-to dialog: cancel (r), avatar (s), nickname (t), confirm (u). */
public abstract class ConfirmTransferTargetUserDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView r;
    @NonNull
    public final ImageView s;
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView u;

    protected ConfirmTransferTargetUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView r, ImageView s, TextView t, TextView u) {
        super(_bindingComponent, _root, _localFieldCount);
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

    @NonNull
    public static ConfirmTransferTargetUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ConfirmTransferTargetUserDialogBinding>inflateInternal(inflater, R.layout.confirm_transfer_target_user_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
