/*
 * Shows a non-cancelable payment confirmation with the amount and the payment method. The user
 * either taps the close icon or confirms; confirming dismisses the dialog and then runs the
 * callback passed to show. The layout is inflated once per dialog and exposed as binding.
 */
package cn.wandersnail.internal.uicommon.pay

import android.app.Activity
import android.graphics.Typeface
import android.view.ViewGroup

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.uicommon.databinding.PayConfirmDialogBinding
import cn.wandersnail.widget.dialog.BaseDialog

class PayConfirmDialog(
    activity: Activity,
    val binding: PayConfirmDialogBinding = PayConfirmDialogBinding.inflate(activity.layoutInflater)
) : BaseDialog<PayConfirmDialog>(activity, binding.root) {

    init {
        // Width is 80% of the screen width, and the height follows the content.
        setSize((ScreenUtils.width() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Turns off cancelling, leaving the close icon and the confirm button as the ways to close
        // it.
        setCancelable(false)
        // If the font asset is missing or fails to load, the amount keeps its default typeface.
        try {
            val typeface = Typeface.createFromAsset(activity.assets, "font/DINCond-Bold.otf")
            binding.tvPayAmount.typeface = typeface
        } catch (ignore: Throwable) {
        }
        binding.ivPayConfirmClose.setOnClickListener { dismiss() }
    }

    fun show(amount: String, payMethod: String, onOkCallback: () -> Unit) {
        binding.tvPayAmount.text = "¥ $amount"
        binding.tvPayMethod.text = "支付方式：$payMethod"
        // Each call to show replaces the previous confirm listener, so only the latest callback
        // runs.
        binding.tvPayOk.setOnClickListener {
            dismiss()
            onOkCallback()
        }
        show()
    }
}
