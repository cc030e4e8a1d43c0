/*
 * Creates a new quick-send entry, or edits the one passed in, with a name, a command and one of
 * three encodings: hex, US-ASCII or UTF-8. The chosen encoding is kept in lastSelectedEncoding,
 * which the radio listener and the OK button share. Switching encodings converts the command
 * between a hex field and a text field and swaps which field is visible. OK checks that neither
 * field is empty, saves through the fast-send data source and closes the dialog.
 */
package cn.galrarex.usbdebug.ui.fast

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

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

/**
 * binding defaults to a freshly inflated layout, and its root becomes the dialog's content view.
 */
class XieUsbAddOrUpdateFastSendDialog constructor(activity: Activity, fastSend: XieUsbFastSend? = null, private val binding: XieUsbAddFastSendDialogBinding = XieUsbAddFastSendDialogBinding.inflate(activity.layoutInflater, null, false)) : BaseDialog<XieUsbAddOrUpdateFastSendDialog>(activity, binding.root) {
    init {
        val dataSource = DataSourceManager.getFastSendDataSource(activity)
        setSize((ScreenUtils.width() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        var lastSelectedEncoding = AppConstants.HEX
        if (fastSend != null) {
            lastSelectedEncoding = fastSend.encoding
            // An encoding that matches none of the three leaves the default radio state, while the
            // visible field below still follows lastSelectedEncoding.
            when (fastSend.encoding) {
                AppConstants.HEX -> {
                    binding.rbHex.isChecked = true
                }
                AppConstants.US_ASCII -> {
                    binding.rbAscii.isChecked = true
                }
                AppConstants.UTF_8 -> {
                    binding.rbUtf8.isChecked = true
                }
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
        if (lastSelectedEncoding == AppConstants.HEX) {
            binding.etHex.visibility = View.VISIBLE
            binding.etText.visibility = View.INVISIBLE
        } else {
            binding.etHex.visibility = View.INVISIBLE
            binding.etText.visibility = View.VISIBLE
        }
        binding.rgEncoding.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The encoding is read from the checked buttons rather than from checkedId, with
                // hex as the fallback.
                val newEncoding = when {
                    binding.rbAscii.isChecked -> AppConstants.US_ASCII
                    binding.rbUtf8.isChecked -> AppConstants.UTF_8
                    else -> AppConstants.HEX
                }
                // The conversion needs the old encoding, so lastSelectedEncoding is updated only
                // after it.
                changeEditText(lastSelectedEncoding, newEncoding)
                lastSelectedEncoding = newEncoding
            }
        })
        binding.btnOk.setOnClickListener {
            val name = binding.etName.text?.toString()
            // Only the field for the current encoding is read, so text left in the hidden field is
            // ignored.
            var cmd = if (lastSelectedEncoding == AppConstants.HEX) {
                binding.etHex.text?.toString()
            } else {
                binding.etText.text?.toString()
            }
            if (name.isNullOrEmpty()) {
                ToastUtils.showShort("按键名称不能为空")
                return@setOnClickListener
            }
            if (cmd.isNullOrEmpty()) {
                ToastUtils.showShort("按键数据不能为空")
                return@setOnClickListener
            }
            // Editing changes the passed entry itself, so save overwrites it; only a new entry
            // gets an addTime.
            val fastSendNew = fastSend ?: XieUsbFastSend()
            fastSendNew.name = name
            fastSendNew.cmd = cmd
            fastSendNew.encoding = lastSelectedEncoding
            if (fastSend == null) {
                fastSendNew.addTime = System.currentTimeMillis()
            }
            // Saving runs in a new main-scope coroutine, and the dialog dismisses without waiting
            // for it to finish.
            MainScope().launch { dataSource.save(fastSendNew) }
            dismiss()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    private fun changeEditText(oldEn: String, newEn: String) {
        if (oldEn == newEn) {
            return
        }
        // Text to hex encodes with the old charset, so "AB" in US-ASCII becomes the bytes 0x41
        // 0x42, which are written as hex. An empty text field leaves the hex field untouched.
        if (newEn == AppConstants.HEX && !binding.etText.text.isNullOrEmpty()) {
            val text = binding.etText.text.toString()
            val data = text.toByteArray(Charset.forName(oldEn))
            val hexText = HexUtils.toHex(data, "")
            binding.etHex.setText(hexText)
            binding.etHex.setSelection(hexText.length)
        } else if (oldEn == AppConstants.HEX) {
            // Hex to text drops spaces and converts only a non-empty string of hex digits, so "41
            // 42" is parsed as "4142" and decoded with the new charset. Invalid input keeps the
            // old text. Switching between US-ASCII and UTF-8 runs neither branch and keeps the
            // text as typed.
            val text = binding.etHex.text.toString().replace(" ", "")
            if (text.isNotEmpty() && text.matches("[0-9a-fA-F]+".toRegex())) {
                val data = HexUtils.toBytes(text, "")
                val plainText = String(data, Charset.forName(newEn))
                binding.etText.setText(plainText)
                binding.etText.setSelection(plainText.length)
            }
        }
        if (newEn == AppConstants.HEX) {
            binding.etHex.visibility = View.VISIBLE
            binding.etText.visibility = View.INVISIBLE
        } else {
            binding.etHex.visibility = View.INVISIBLE
            binding.etText.visibility = View.VISIBLE
        }
    }
}
