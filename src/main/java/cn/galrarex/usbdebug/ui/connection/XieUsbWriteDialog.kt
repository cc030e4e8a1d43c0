/*
 * Lets the user choose the bytes to send over a USB connection: either a new value typed as hex or
 * as text, or an earlier entry from the view model's write history. One list of Item objects backs
 * the RecyclerView. Index 0 is the new-value row and every later entry is one history row, with
 * one item checked at a time. Text watchers store what is typed, the radio group sets the
 * encoding, and Write turns the checked item into bytes and hands them to the callback as
 * WriteData. onHistoryChange rebuilds the history rows and keeps the current selection.
 */
package cn.galrarex.usbdebug.ui.connection

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory
import cn.galrarex.usbdebug.databinding.XieUsbWriteDialogBinding
import cn.galrarex.usbdebug.databinding.XieUsbWriteHistoryItemBinding
import cn.galrarex.usbdebug.databinding.XieUsbWriteItemBinding
import cn.galrarex.usbdebug.entity.WriteData
import java.nio.charset.Charset

class XieUsbWriteDialog(
    activity: Activity,
    viewModel: XieUsbConnectionViewModel,
    callback: (WriteData) -> Unit,
    val binding: XieUsbWriteDialogBinding = XieUsbWriteDialogBinding.inflate(
        LayoutInflater.from(
            activity
        ), null, false
    )
) :
    BaseDialog<XieUsbWriteDialog?>(activity, binding.root) {
    /**
     * Equality and hashCode ignore checked, so two items match when their newValue flag and
     * history data match. The click handlers rely on this to find the item bound to a row.
     */
    class Item(val newValue: Boolean, var data: XieUsbWriteHistory?, var checked: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Item) {
                return false
            }
            if (newValue != other.newValue) {
                return false
            }
            if (data != other.data) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = newValue.hashCode()
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }
    }

    private inner class HistoryItemViewHolder(val itemBinding: XieUsbWriteHistoryItemBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot())

    private inner class NewItemViewHolder(val itemBinding: XieUsbWriteItemBinding) :
        RecyclerView.ViewHolder(itemBinding.getRoot())

    inner class WriteAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun getItemViewType(position: Int): Int {
            // View type 0 is the new-value row and 1 is a history row; onCreateViewHolder branches
            // on these values.
            return if (list[position].newValue) 0 else 1
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                val binding = XieUsbWriteItemBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), parent, false
                )
                // Checks only the item bound to this row and unchecks all others, then refreshes
                // every row so the other radio buttons clear.
                binding.rbSelect.setOnClickListener {
                    for (item in list) {
                        item.checked = binding.item == item
                    }
                    notifyDataSetChanged()
                }
                // Typed text goes into dialog fields, not into the Item, and hex and text are kept
                // apart, so switching encoding decides which of the two Write uses.
                binding.etHex.addTextChangedListener(afterTextChanged = { v: Editable? ->
                    newHexValue = v?.toString() ?: ""
                })
                binding.etContent.addTextChangedListener(afterTextChanged = { v: Editable? ->
                    newValue = v?.toString() ?: ""
                })
                NewItemViewHolder(binding)
            } else {
                val binding = XieUsbWriteHistoryItemBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), parent, false
                )
                binding.root.setOnClickListener {
                    for (item in list) {
                        item.checked = binding.item == item
                    }
                    notifyDataSetChanged()
                }
                HistoryItemViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = list[position]
            if (holder is NewItemViewHolder) {
                // The selector is shown only when at least one history row exists, since with a
                // single row there is nothing to choose between.
                holder.itemBinding.setChkVisible(list.size > 1)
                holder.itemBinding.setItem(item)
                // INVISIBLE rather than GONE, so the hidden field keeps its layout space and the
                // row height stays the same when the encoding changes.
                holder.itemBinding.etHex.setVisibility(if (encoding == AppConstants.HEX) View.VISIBLE else View.INVISIBLE)
                holder.itemBinding.etContent.setVisibility(if (encoding == AppConstants.HEX) View.INVISIBLE else View.VISIBLE)
                holder.itemBinding.executePendingBindings()
            } else if (holder is HistoryItemViewHolder) {
                holder.itemBinding.setItem(item)
                holder.itemBinding.tvEncoding.setText(
                    when (item.data?.encoding) {
                        AppConstants.US_ASCII -> "ASCII"
                        AppConstants.UTF_8 -> "UTF8"
                        AppConstants.HEX -> "HEX"
                        else -> "未知"
                    }
                )
                holder.itemBinding.executePendingBindings()
            }
        }
    }

    /**
     * Starts with the new-value row checked; onHistoryChange relies on index 0 always holding this
     * row.
     */
    private val list: ArrayList<Item> = arrayListOf(Item(true, null, true))
    private var encoding = AppConstants.HEX
    private var newValue = ""
    private var newHexValue = ""

    init {
        // Width is 90 percent of the screen width.
        this.setSize((ScreenUtils.width() * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        binding.recyclerView.setAdapter(WriteAdapter())
        // Fills the history rows from the current LiveData value; a null value leaves only the
        // new-value row.
        onHistoryChange(viewModel.writeHistories.value)
        binding.tvCancel.setOnClickListener { v: View? -> this.dismiss() }
        binding.tvWrite.setOnClickListener { v: View? ->
            val item = list.find { it.checked } ?: return@setOnClickListener
            var enc: String
            val value: String
            if (item.newValue) {
                enc = encoding
                value = if (enc == AppConstants.HEX) newHexValue else newValue
            } else {
                // History entries are expected to carry both encoding and value; a null here makes
                // !! throw.
                enc = item.data?.encoding!!
                value = item.data?.value!!
            }
            if (value.isEmpty()) {
                ToastUtils.showShort("写入内容不能为空")
                return@setOnClickListener
            }
            var data: ByteArray
            if (enc == AppConstants.HEX) {
                // Spaces are stripped and the digits are read in pairs, for example "A 1 2"
                // becomes "A12", is padded to "0A12", and yields the bytes 0x0A and 0x12.
                var hexStr = value.replace(" ", "")
                // An odd number of hex digits gets a leading zero
                if (hexStr.length % 2 != 0) {
                    hexStr = "0$hexStr"
                }
                data = ByteArray(hexStr.length / 2)
                for (i in data.indices) {
                    data[i] = hexStr.substring(i * 2, i * 2 + 2).toInt(16).toByte()
                }
            } else {
                // For text encodings, enc is used as a charset name.
                data = value.toByteArray(Charset.forName(enc))
            }
            callback.invoke(WriteData(enc, data))
        }
        binding.encodingGroup.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            encoding = if (binding.rbHex.isChecked) {
                AppConstants.HEX
            } else if (binding.rbAscii.isChecked) {
                AppConstants.US_ASCII
            } else if (binding.rbUtf8.isChecked) {
                AppConstants.UTF_8
            } else {
                encoding
            }
            // Rebinds the rows so the new-value row swaps between its hex and text fields.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun onHistoryChange(histories: List<XieUsbWriteHistory>?) {
        // The existing new-value item is reused, so its identity and checked flag carry over into
        // the rebuilt list.
        val newItem = list[0]
        val checkedItem = list.find { it.checked }
        var overlap = false
        list.clear()
        list.add(newItem)
        // Keep a checked history entry selected if it is still present, otherwise select the new-value item
        histories?.forEach { history ->
            val checked = checkedItem != null && checkedItem != newItem && checkedItem.data == history
            list.add(Item(false, history, checked))
            if (checked) {
                overlap = true
            }
        }
        if (!overlap) {
            newItem.checked = true
        }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
