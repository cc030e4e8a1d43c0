/*
 * Shows the given bitmap in a dialog whose width is set once at construction to a share of the
 * screen width, with the height wrapping the content.
 */
package cn.galrarex.usbdebug.ui.mine

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.databinding.PersonalQrCodeDialogBinding

class PersonalQrCodeDialog(
    activity: Activity,
    bitmap: Bitmap,
    val binding: PersonalQrCodeDialogBinding = PersonalQrCodeDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PersonalQrCodeDialog>(activity, binding.root) {

    init {
        // Width is 80% of the screen width; 1080 gives 864.
        setSize((ScreenUtils.width() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.ivQrCode.setImageBitmap(bitmap)
    }
}
