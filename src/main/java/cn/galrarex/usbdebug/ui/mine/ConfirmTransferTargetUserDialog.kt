/*
 * Shows a confirmation dialog with a target user's nickname and optional avatar, and runs a
 * caller-supplied action only when confirm is pressed. The dialog inflates its own binding by
 * default and sizes itself once at construction. Each call to show rebinds the text, image and
 * both button listeners before displaying, so a reused dialog always runs the latest callback.
 */
package cn.galrarex.usbdebug.ui.mine

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.databinding.ConfirmTransferTargetUserDialogBinding

import com.bumptech.glide.Glide

/**
 * The activity getter is exposed to Java as getFragmentActivity.
 */
class ConfirmTransferTargetUserDialog(
    @get:JvmName("getFragmentActivity")
    val activity: FragmentActivity,
    val binding: ConfirmTransferTargetUserDialogBinding = ConfirmTransferTargetUserDialogBinding.inflate(
        activity.layoutInflater
    )
) : BaseDialog<ConfirmTransferTargetUserDialog>(activity, binding.root) {

    init {
        // Width is 70% of the screen width; 1080 gives 756. Height wraps the content.
        setSize((ScreenUtils.width() * 0.7).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun show(title: String?, imageUrl: String?, callback: () -> Unit) {
        binding.tvNickname.text = title
        // A null or blank URL leaves the avatar view untouched, so a reused dialog may still show
        // an earlier image.
        if (!imageUrl.isNullOrBlank()) {
            Glide.with(activity).load(imageUrl).into(binding.ivAvatar)
        }
        // Confirm dismisses and then runs the callback; cancel only dismisses, so the callback
        // never runs on cancel.
        binding.btnConfirm.setOnClickListener {
            dismiss()
            callback.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        show()
    }
}
