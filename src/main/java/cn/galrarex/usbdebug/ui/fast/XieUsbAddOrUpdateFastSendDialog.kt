package cn.galrarex.usbdebug.ui.fast

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.u_2
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend
import cn.galrarex.usbdebug.databinding.XieUsbAddFastSendDialogBinding

import java.nio.charset.Charset

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class XieUsbAddOrUpdateFastSendDialog constructor(activity: Activity, fastSend: XieUsbFastSend? = null, private val binding: XieUsbAddFastSendDialogBinding = XieUsbAddFastSendDialogBinding.inflate(activity.layoutInflater, null, false)) : BaseDialog<XieUsbAddOrUpdateFastSendDialog>(activity, binding.root) {
    init {
        val dataSource = DataSourceManager.getFastSendDataSource(activity)
        setSize((ScreenUtils.width() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        var lastSelectedEncoding = "hex"
        if (fastSend != null) {
            lastSelectedEncoding = fastSend.encoding
            when (fastSend.encoding) {
                "hex" -> {
                    binding.f.isChecked = true
                }
                "us-ascii" -> {
                    binding.e.isChecked = true
                }
                "utf-8" -> {
                    binding.g.isChecked = true
                }
            }
            if (fastSend.encoding == "hex") {
                binding.c.setText(fastSend.cmd)
                binding.c.setSelection(fastSend.cmd.length)
            } else {
                binding.b.setText(fastSend.cmd)
                binding.b.setSelection(fastSend.cmd.length)
            }
            binding.d.setText(fastSend.name)
            binding.d.setSelection(fastSend.name.length)
        }
        if (lastSelectedEncoding == "hex") {
            binding.c.visibility = View.VISIBLE
            binding.b.visibility = View.INVISIBLE
        } else {
            binding.c.visibility = View.INVISIBLE
            binding.b.visibility = View.VISIBLE
        }
        binding.a.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val authorEncoding = when {
                    binding.e.isChecked -> "us-ascii"
                    binding.g.isChecked -> "utf-8"
                    else -> "hex"
                }
                changeEditText(lastSelectedEncoding, authorEncoding)
                lastSelectedEncoding = authorEncoding
            }
        })
        binding.i.setOnClickListener {
            val name = binding.d.text?.toString()
            var cmd = if (lastSelectedEncoding == "hex") {
                binding.c.text?.toString()
            } else {
                binding.b.text?.toString()
            }
            if (name.isNullOrEmpty()) {
                ToastUtils.showShort("按键名称不能为空")
                return@setOnClickListener
            }
            if (cmd.isNullOrEmpty()) {
                ToastUtils.showShort("按键数据不能为空")
                return@setOnClickListener
            }
            val fastSendNew = fastSend ?: XieUsbFastSend()
            fastSendNew.name = name
            fastSendNew.cmd = cmd
            fastSendNew.encoding = lastSelectedEncoding
            if (fastSend == null) {
                fastSendNew.addTime = System.currentTimeMillis()
            }
            MainScope().launch { dataSource.save(fastSendNew) }
            dismiss()
        }
        binding.h.setOnClickListener { dismiss() }
    }

    private fun changeEditText(oldEn: String, newEn: String) {
        if (oldEn == newEn) {
            return
        }
        if (newEn == "hex" && !binding.b.text.isNullOrEmpty()) {
            val text = binding.b.text.toString()
            val data = text.toByteArray(Charset.forName(oldEn))
            val hexText = u_2.n(data, "")
            binding.c.setText(hexText)
            binding.c.setSelection(hexText.length)
        } else if (oldEn == "hex") {
            val text = binding.c.text.toString().replace(" ", "")
            if (text.isNotEmpty() && text.matches("[0-9a-fA-F]+".toRegex())) {
                val data = u_2.h(text, "")
                val plainText = String(data, Charset.forName(newEn))
                binding.b.setText(plainText)
                binding.b.setSelection(plainText.length)
            }
        }
        if (newEn == "hex") {
            binding.c.visibility = View.VISIBLE
            binding.b.visibility = View.INVISIBLE
        } else {
            binding.c.visibility = View.INVISIBLE
            binding.b.visibility = View.VISIBLE
        }
    }
}
