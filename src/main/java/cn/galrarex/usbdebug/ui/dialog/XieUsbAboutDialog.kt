/*
 * Shows an about dialog built from a view-binding layout, sized to a share of the screen width
 * with a light dim behind it. All setup happens in the init block: it fills the version and ICP
 * labels and attaches three click handlers that open the privacy screen, the custom-product screen
 * and an in-app web view.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.databinding.XieUsbAboutDialogBinding
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity
import cn.galrarex.usbdebug.ui.custom.CustomProductActivity
import cn.galrarex.usbdebug.ui.main.XieUsbPrivacyActivity
import cn.galrarex.usbdebug.util.Utils

class XieUsbAboutDialog(
    activity: Activity,
    binding: XieUsbAboutDialogBinding = XieUsbAboutDialogBinding.inflate(activity.layoutInflater, null, false)
) : BaseDialog<XieUsbAboutDialog>(activity, binding.root) {
    init {
        // Width is 80% of the screen width, truncated by toInt: 1080 gives 864.
        setSize((ScreenUtils.width() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setDimAmount(0.3f)

        // The dialog stays open while the privacy screen is launched on top of it.
        binding.tvPrivacy.setOnClickListener {
            Utils.startActivity(activity, Intent(activity, XieUsbPrivacyActivity::class.java))
        }

        // The channel is appended after a space only in a debuggable build.
        binding.tvVersion.text = if (AppUtils.isDebuggable(activity)) AppInfoUtil.getVersionName() + " " + AppInfoUtil.getChannel(activity)
        else AppInfoUtil.getVersionName()

        // Dismisses first so the dialog is gone before the custom-product screen starts.
        binding.layoutCustomProduct.setOnClickListener {
            dismiss()
            Utils.startActivity(activity, Intent(activity, CustomProductActivity::class.java))
        }

        // The safe calls cover a missing config, a missing universal section or a null icpApp, and
        // each case falls back to the fixed label.
        val icpApp = AppConfigHelper.getAppConfig()?.universal?.icpApp ?: "粤ICP备00000000号-1"
        binding.tvIcp.text = "$icpApp >"

        // Opens the ICP filing query page in the web view, which is allowed to hand off to an
        // external browser; unlike the other handlers this uses activity.startActivity directly
        // and leaves the dialog open.
        binding.tvIcp.setOnClickListener {
            val intent = Intent(activity, XieUsbWebViewActivity::class.java)
            intent.putExtra("title", "ICP备案查询")
            intent.putExtra("url", "https://beian.miit.gov.cn/")
            intent.putExtra("can_open_in_browser", true)
            activity.startActivity(intent)
        }
    }
}
