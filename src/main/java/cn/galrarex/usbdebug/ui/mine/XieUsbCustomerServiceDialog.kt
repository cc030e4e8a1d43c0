/*
 * Shows the contact e-mail in a dialog sized to the screen width. One button copies the e-mail
 * text to the clipboard under the label "email". The other closes the dialog and opens the
 * feedback screen.
 */
package cn.galrarex.usbdebug.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import cn.galrarex.usbdebug.databinding.XieUsbCustomerServiceDialogBinding
import cn.galrarex.usbdebug.ui.feedback.XieUsbFeedbackActivity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ClipboardUtils
import cn.wandersnail.widget.dialog.BaseDialog

/** "联系我们": shows the contact e-mail, copies it, or opens the feedback screen. */
class XieUsbCustomerServiceDialog(
    activity: Activity,
    binding: XieUsbCustomerServiceDialogBinding = XieUsbCustomerServiceDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<XieUsbCustomerServiceDialog>(activity, binding.root) {
    init {
        // For example, a screen 1080 px wide gives a dialog 918 px wide; the height follows the
        // content.
        setSize((ScreenUtils.getScreenWidth() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.copyButton.setOnClickListener {
            ClipboardUtils.copy(activity, "email", binding.emailText.text.toString())
            ToastUtils.showShort("邮箱已复制")
        }
        binding.feedbackButton.setOnClickListener {
            dismiss()
            activity.startActivity(Intent(activity, XieUsbFeedbackActivity::class.java))
        }
    }
}
