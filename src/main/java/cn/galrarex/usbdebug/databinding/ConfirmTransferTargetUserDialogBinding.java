/*
 * Gives the confirm-transfer-target dialog typed references to its cancel and confirm buttons,
 * avatar image and nickname text; the dialog code fills these and wires them, and inflate creates
 * the binding with no parent, as a dialog's content view.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** The give-to dialog: cancel, avatar, nickname, confirm. */
public abstract class ConfirmTransferTargetUserDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView btnConfirm;

    /**
     * Only the concrete subclass calls this, supplying views it found by ID in the inflated
     * layout.
     */
    protected ConfirmTransferTargetUserDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnCancel, ImageView ivAvatar, TextView tvNickname, TextView btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static ConfirmTransferTargetUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ConfirmTransferTargetUserDialogBinding>inflateInternal(inflater, R.layout.confirm_transfer_target_user_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
