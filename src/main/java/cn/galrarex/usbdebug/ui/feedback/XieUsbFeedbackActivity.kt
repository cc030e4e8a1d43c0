/*
 * Checks the feedback text, shows a loading mask and submits the text and the contact through Api.
 * When the answer comes, the mask is dropped. Success shows a thank-you toast and closes the
 * screen. Failure shows the server's message and keeps the input so the user can send it again.
 */
package cn.galrarex.usbdebug.ui.feedback

import android.os.Bundle
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbFeedbackActivityBinding
import cn.galrarex.usbdebug.ui.XieUsbBaseSimpleBindingActivity
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.uicommon.dialog.LoadDialog

/** Sends the user's feedback (and optional contact) to the backend; closes once it is received. */
class XieUsbFeedbackActivity : XieUsbBaseSimpleBindingActivity<XieUsbFeedbackActivityBinding>() {
    /**
     * Created on the first submit and reused on later tries.
     */
    private val loadDialog by lazy { LoadDialog(this) }

    override fun getLayoutId(): Int {
        return R.layout.xie_usb_feedback_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }
        title = getString(R.string.feedback)
        binding.btnSubmit.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            // Text that is empty or only whitespace stops here, and no request is sent.
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容")
                return@setOnClickListener
            }
            loadDialog.show()
            // The contact is optional; an empty trimmed string is sent as it is.
            Api.instance().submitFeedback(content, binding.etContact.text.toString().trim(), object : SimpleRespCallback {
                override fun onResponse(success: Boolean, code: Int, msg: String) {
                    // The mask is dismissed before checking the result, so it closes for both
                    // success and failure.
                    loadDialog.dismiss()
                    if (success) {
                        ToastUtils.showShort("提交成功，感谢您的反馈")
                        finish()
                    } else {
                        ToastUtils.showShort(msg)
                    }
                }
            })
        }
    }
}
