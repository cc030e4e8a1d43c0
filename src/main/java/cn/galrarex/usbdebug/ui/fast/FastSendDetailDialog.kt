/*
 * Shows a read-only summary of a quick-send entry with Close and Send buttons. show fills in the
 * encoding, name and command, stores the send callback and then displays the dialog. Send runs
 * whichever callback the latest show call stored and does not dismiss the dialog.
 */
package cn.galrarex.usbdebug.ui.fast

import android.app.Activity
import android.view.ViewGroup

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend
import cn.galrarex.usbdebug.databinding.FastSendDetailBinding

class FastSendDetailDialog(
    activity: Activity,
    private val binding: FastSendDetailBinding = FastSendDetailBinding.inflate(activity.layoutInflater, null, false)
) : BaseDialog<FastSendDetailDialog>(activity, binding.root) {

    /**
     * Holds a no-op until show is called, so Send does nothing before then.
     */
    private var sendCallback: () -> Unit = {}

    init {
        setSize((ScreenUtils.width() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnSend.setOnClickListener { sendCallback.invoke() }
    }

    fun show(fastSend: XieUsbFastSend, sendCallback: () -> Unit) {
        this.sendCallback = sendCallback
        // An encoding outside the three constants leaves tvEncoding with its previous text.
        when (fastSend.encoding) {
            AppConstants.US_ASCII -> { binding.tvEncoding.text = "ASCII" }
            AppConstants.UTF_8 -> { binding.tvEncoding.text = "UTF8" }
            AppConstants.HEX -> { binding.tvEncoding.text = "HEX" }
        }
        binding.tvName.text = fastSend.name
        binding.tvCmd.text = fastSend.cmd
        super.show()
    }
}
