/*
 * Shows a dialog that cannot be cancelled, with an ignore button and a view-detail button, and
 * passes each click to the caller's Callback, closing the dialog only when that callback returns
 * true.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.databinding.XieUsbRecommendUniversalDialogBinding

class XieUsbRecommendUniversalDialog(
    activity: Activity,
    callback: Callback,
    binding: XieUsbRecommendUniversalDialogBinding = XieUsbRecommendUniversalDialogBinding.inflate(activity.layoutInflater)
): BaseDialog<XieUsbRecommendUniversalDialog>(activity, binding.root) {
    interface Callback {
        /**
         * 点击“忽略”，返回true时关闭对话框
         */
        fun onIgnore(): Boolean

        /**
         * 点击“查看详情”，返回true时关闭对话框
         */
        fun onViewDetail(): Boolean
    }

    init {
        // Size comes from the screen: a 1080×2400 screen gives 972×1800 pixels, with toInt
        // dropping any fraction.
        setSize((ScreenUtils.getScreenWidth() * 0.9).toInt(), (ScreenUtils.getScreenHeight() * 0.75).toInt())
        // Since the dialog cannot be cancelled, it closes only through the two callbacks.
        setCancelable(false)
        binding.btnIgnore.setOnClickListener {
            if (callback.onIgnore()) {
                dismiss()
            }
        }
        binding.btnViewDetail.setOnClickListener {
            if (callback.onViewDetail()) {
                dismiss()
            }
        }
    }
}
