/*
 * Edits a quick-send entry with a name, a payload and one of three encodings; the entry is either
 * new or the XieUsbFastSend passed in. A hex payload lives in etHex and a text payload in etText.
 * Only the field for the current encoding is visible, and lastEncoding, captured by both listeners
 * set up in init, records which encoding that is. Picking another radio button calls
 * changeEditText to convert the payload between hex and text. OK checks the fields, writes them
 * into the entity and saves it in a coroutine through the fast-send data source, then dismisses
 * the dialog.
 */
package cn.galrarex.usbdebug.ui.fast

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.HexUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend
import cn.galrarex.usbdebug.databinding.XieUsbAddFastSendDialogBinding

import java.nio.charset.Charset

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AddOrUpdateFastSendDialog(
    activity: Activity,
    fastSend: XieUsbFastSend? = null,
    private val binding: XieUsbAddFastSendDialogBinding = XieUsbAddFastSendDialogBinding.inflate(activity.layoutInflater, null, false)
) : BaseDialog<AddOrUpdateFastSendDialog>(activity, binding.root) {

    init {
        val dataSource = DataSourceManager.getFastSendDataSource(activity)
        setSize((ScreenUtils.width() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A new entry defaults to HEX; an existing entry's encoding replaces this and selects the
        // matching radio button and field below.
        var lastEncoding = AppConstants.HEX
        if (fastSend != null) {
            lastEncoding = fastSend.encoding
            when (fastSend.encoding) {
                AppConstants.US_ASCII -> binding.rbAscii.isChecked = true
                AppConstants.UTF_8 -> binding.rbUtf8.isChecked = true
                AppConstants.HEX -> binding.rbHex.isChecked = true
            }
            if (fastSend.encoding == AppConstants.HEX) {
                binding.etHex.setText(fastSend.cmd)
                binding.etHex.setSelection(fastSend.cmd.length)
            } else {
                binding.etText.setText(fastSend.cmd)
                binding.etText.setSelection(fastSend.cmd.length)
            }
            binding.etName.setText(fastSend.name)
            binding.etName.setSelection(fastSend.name.length)
        }
        // INVISIBLE rather than GONE keeps the hidden field's space in the layout.
        if (lastEncoding == AppConstants.HEX) {
            binding.etHex.visibility = View.VISIBLE
            binding.etText.visibility = View.INVISIBLE
        } else {
            binding.etHex.visibility = View.INVISIBLE
            binding.etText.visibility = View.VISIBLE
        }
        // Takes the new encoding from the checked button, falling back to HEX when neither text
        // option is checked. The old value must reach changeEditText before lastEncoding is
        // overwritten, because the conversion needs both.
        binding.rgEncoding.setOnCheckedChangeListener { _, _ ->
            val newEncoding = if (binding.rbAscii.isChecked) {
                AppConstants.US_ASCII
            } else if (binding.rbUtf8.isChecked) {
                AppConstants.UTF_8
            } else {
                AppConstants.HEX
            }
            changeEditText(lastEncoding, newEncoding)
            lastEncoding = newEncoding
        }
        binding.btnOk.setOnClickListener {
            val name: String? = binding.etName.text?.toString()
            // Only the field for the current encoding is read, so anything left in the hidden
            // field is ignored.
            val data: String? = if (lastEncoding == AppConstants.HEX) {
                binding.etHex.text?.toString()
            } else {
                binding.etText.text?.toString()
            }
            if (name.isNullOrEmpty()) {
                ToastUtils.showShort("按键名称不能为空")
                return@setOnClickListener
            }
            if (data.isNullOrEmpty()) {
                ToastUtils.showShort("按键数据不能为空")
                return@setOnClickListener
            }
            // When editing, the caller's object is modified directly instead of a copy.
            val saveData = fastSend ?: XieUsbFastSend()
            saveData.name = name
            saveData.cmd = data
            saveData.encoding = lastEncoding

            if (fastSend == null) {
                // 新建才改时间
                saveData.addTime = System.currentTimeMillis()
            }
            // The save runs in a new main-scope coroutine, and dismiss is called without waiting
            // for it to finish.
            MainScope().launch {
                dataSource.save(saveData)
            }
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 改变编码
     */
    private fun changeEditText(oldEncoding: String, newEncoding: String) {
        // A switch between US_ASCII and UTF_8 reaches neither conversion branch: etText keeps its
        // text and only the visibility is reset.
        if (oldEncoding == newEncoding) {
            return
        }
        if (newEncoding == AppConstants.HEX) {
            // An empty text field leaves etHex as it was.
            if (!binding.etText.text.isNullOrEmpty()) {
                val str = binding.etText.text.toString()
                // Text is encoded with the old charset. For example, "AB" in US-ASCII gives bytes
                // 0x41 0x42, which become "4142" with no separator.
                val bytes = str.toByteArray(charset = Charset.forName(oldEncoding))
                val newStr = HexUtils.toHex(bytes, "")
                binding.etHex.setText(newStr)
                binding.etHex.setSelection(newStr.length)
            }
        } else {
            if (oldEncoding == AppConstants.HEX) {
                // Spaces are removed first; an empty field or any non-hex character leaves etText
                // unchanged.
                val hex = binding.etHex.text.toString().replace(" ", "")
                if (hex.isNotEmpty() && hex.matches(Regex("[0-9a-fA-F]+"))) {
                    val bytes = HexUtils.toBytes(hex, "")
                    // Bytes are decoded with the new charset, so "41 42" becomes "AB" under either
                    // text encoding.
                    val newStr = String(bytes, charset = Charset.forName(newEncoding))
                    binding.etText.setText(newStr)
                    binding.etText.setSelection(newStr.length)
                }
            }
        }

        if (newEncoding == AppConstants.HEX) {
            binding.etHex.visibility = View.VISIBLE
            binding.etText.visibility = View.INVISIBLE
        } else {
            binding.etHex.visibility = View.INVISIBLE
            binding.etText.visibility = View.VISIBLE
        }
    }
}
