/*
 * Shows a privacy consent sheet pinned to the bottom of the screen that the user cannot cancel,
 * inflated from a layout resource and looked up by view id. The init block sizes and styles the
 * sheet and wires the privacy-policy and user-agreement links to the web view. setCallback must be
 * called before the user taps a button, because only it gives Agree and Refuse their listeners.
 * Each of those listeners dismisses the sheet and then reports true or false. show() picks the tip
 * text at display time, based on whether a user agreement URL is configured.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.wandersnail.commons.helper.ShapeDrawableBuilder
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.listener.ClickLimiter
import cn.wandersnail.widget.listener.ClickLimiterCallback
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity

class XieUsbPrivacyPolicyDialog(activity: Activity) :
    BaseDialog<XieUsbPrivacyPolicyDialog>(activity, R.layout.xie_usb_privacy_policy_dialog) {
    private val tvPolicy: TextView
    private val tvTip: TextView
    private val tvUserAgreement: TextView
    private val btnAgree: TextView
    private val btnRefuse: TextView

    init {
        // Each !! throws at construction if the layout lacks that id, so renaming a view in the
        // layout breaks this dialog immediately.
        tvPolicy = view.findViewById<TextView>(R.id.tvPolicy)!!
        tvTip = view.findViewById<TextView>(R.id.tvTip)!!
        tvUserAgreement = view.findViewById<TextView>(R.id.tvUserAgreement)!!
        btnAgree = view.findViewById<TextView>(R.id.btnAgree)!!
        btnRefuse = view.findViewById<TextView>(R.id.btnRefuse)!!

        // Full screen width, with height following content, so the rounded top edge spans the
        // whole bottom of the screen.
        setSize(ScreenUtils.width(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back press and outside touches won't close it; only the button listeners installed by
        // setCallback call dismiss.
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)

        // White background with rounded top corners
        val builder = ShapeDrawableBuilder()
        builder.setColor(Color.WHITE)
        // Both top corners get an 18dp radius converted to pixels, and the bottom corners stay
        // square against the screen edge.
        builder.setTopCornerRadii(ScreenUtils.dpToPxFloat(18f), ScreenUtils.dpToPxFloat(18f))
        view.background = builder.build()

        // The limiter is built with 1000; clicks it rejects fall to the empty onReject and do
        // nothing, so repeated taps don't stack web view screens.
        tvPolicy.setOnClickListener(ClickLimiter(1000, object : ClickLimiterCallback {
            override fun onAccept(view: View?) {
                val intent = Intent(activity, XieUsbWebViewActivity::class.java)
                intent.putExtra("title", activity.getString(R.string.privacy_policy))
                // The policy URL is read on each tap, not cached, so a config refresh after
                // construction is picked up.
                intent.putExtra("url", AppConfigHelper.getPolicyUrl())
                activity.startActivity(intent)
            }

            override fun onReject(view: View?) {
            }
        }))

        tvUserAgreement.setOnClickListener(ClickLimiter(1000, object : ClickLimiterCallback {
            override fun onAccept(view: View?) {
                val intent = Intent(activity, XieUsbWebViewActivity::class.java)
                intent.putExtra("title", "用户协议")
                intent.putExtra("url", AppConfigHelper.getUserAgreementUrl())
                activity.startActivity(intent)
            }

            override fun onReject(view: View?) {
            }
        }))
    }

    /**
     * Calling this again replaces both listeners. The dialog is dismissed before the callback
     * runs, so the callback may show another dialog or finish the activity.
     */
    fun setCallback(callback: (Boolean) -> Unit) {
        btnAgree.setOnClickListener {
            dismiss()
            callback(true)
        }
        btnRefuse.setOnClickListener {
            dismiss()
            callback(false)
        }
    }

    override fun show(): XieUsbPrivacyPolicyDialog {
        // isNullOrEmpty treats a null URL and an empty URL alike, and both take the else branch.
        if (!AppConfigHelper.getUserAgreementUrl().isNullOrEmpty()) {
            val tipText =
                "我们在向您提供服务时需要使用您的相关信息：读取剪切板以保证复制粘贴功能使用，获取您的设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）以便识别您的设备用于用户量统计和广告内容的正常展示，获取您的安装程序列表以便我们可以确认您是否安装了我们所推广的软件，我们使用的一些第三方SDK会获取运行中的进程用来检测是否有作弊软件运行。以上信息在您同意《隐私政策》后，可能在任意情况下获取，包括静默状态或后台。" +
                        "详情请查看《隐私政策》和《用户协议》，" +
                        "请务必在仔细阅读后，返回点击“同意”按钮才能继续使用本应用。本应用运行时会向您申请必要的系统权限，具体权限使用说明请查看《隐私政策》。\n" +
                        "声明：本应用严格遵守合规要求，不会在用户不同意情况下收集任何个人信息。"
            tvTip.text = tipText
            // Only this branch changes the agreement link's visibility; the else branch leaves it
            // as the layout defines it and drops the agreement mention from the text.
            tvUserAgreement.visibility = View.VISIBLE
        } else {
            val tipText =
                "我们在向您提供服务时需要使用您的相关信息：读取剪切板以保证复制粘贴功能使用，获取您的设备标识符（IMEI、IDFA、Android ID、MAC、OAID、IMSI等相关信息）以便识别您的设备用于用户量统计和广告内容的正常展示，获取您的安装程序列表以便我们可以确认您是否安装了我们所推广的软件，我们使用的一些第三方SDK会获取运行中的进程用来检测是否有作弊软件运行。以上信息在您同意《隐私政策》后，可能在任意情况下获取，包括静默状态或后台。" +
                        "详情请查看《隐私政策》，" +
                        "请务必在仔细阅读后，返回点击“同意”按钮才能继续使用本应用。本应用运行时会向您申请必要的系统权限，具体权限使用说明请查看《隐私政策》。\n" +
                        "声明：本应用严格遵守合规要求，不会在用户不同意情况下收集任何个人信息。"
            tvTip.text = tipText
        }
        return super.show()
    }
}
