/*
 * A top-anchored panel for picking serial port settings: baud rate, data bits, stop bits and
 * parity. Each setting is read from MMKV with a default and shown in its label. Each label opens a
 * single-choice dialog, and the chosen value is written back to MMKV and to the label. Each
 * setting's current value lives in a local var that its click listener captures, so later clicks
 * mark the latest choice. Baud rate goes through a companion helper and a callback, and its custom
 * entry opens a numeric input dialog that reports through the same callback.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.UiUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.wandersnail.widget.dialog.SimpleAlertDialog
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbSettingsDialogBinding
import cn.galrarex.usbdebug.entity.XieUsbIntText
import d.TextProvider

/**
 * The default binding is inflated with no parent, and its root becomes the dialog's content view.
 */
class XieUsbSettingsDialog(
    activity: Activity,
    binding: XieUsbSettingsDialogBinding = XieUsbSettingsDialogBinding.inflate(activity.layoutInflater, null, false)
) : BaseDialog<XieUsbSettingsDialog>(activity, binding.root) {

    init {
        // With gravity TOP, the vertical offset of the status bar height places the panel just
        // under the status bar, and the zero dim amount leaves the activity behind it undimmed.
        setOffset(0, UiUtils.getStatusBarHeight(activity).toInt())
        setDimAmount(0f)
        setGravity(Gravity.TOP)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // 波特率
        var baudRate = MyApplication.getMMKV().decodeInt("baud_rate", 9600)
        // The stored rate is shown as is, even when it is not one of the listed rates, for example
        // a custom 250000.
        binding.tvBaudRate.setText("$baudRate")
        // The last entry uses -1 as a sentinel meaning "enter a custom rate", not a real baud
        // rate.
        val baudRateList = arrayListOf(
            CheckableItem(XieUsbIntText(2400)),
            CheckableItem(XieUsbIntText(3600)),
            CheckableItem(XieUsbIntText(4800)),
            CheckableItem(XieUsbIntText(9600)),
            CheckableItem(XieUsbIntText(14400)),
            CheckableItem(XieUsbIntText(19200)),
            CheckableItem(XieUsbIntText(28800)),
            CheckableItem(XieUsbIntText(38400)),
            CheckableItem(XieUsbIntText(57600)),
            CheckableItem(XieUsbIntText(115200)),
            CheckableItem(XieUsbIntText(230400)),
            CheckableItem(XieUsbIntText(460800)),
            CheckableItem(XieUsbIntText(921600)),
            CheckableItem(XieUsbIntText(-1, "自定义"))
        )
        // Updating the captured baudRate var makes the next list open with the new rate checked,
        // and the write to MMKV keeps it for the next time the dialog is built.
        val baudRateCallback = object : BaudRateCallback {
            override fun onBaudRate(value: Int) {
                baudRate = value
                MyApplication.getMMKV().encode("baud_rate", value)
                binding.tvBaudRate.setText("$value")
            }
        }
        binding.layoutBaudRate.setOnClickListener {

            // The current baudRate is passed when the click happens, not when the listener is
            // created, so the check mark follows the latest choice.
            onBaudRateClick(baudRateList, activity, baudRate, baudRateCallback, this, it)
        }

        // 数据位
        var dataBit = MyApplication.getMMKV().decodeInt("data_bits", 8)
        binding.tvDataBits.setText("$dataBit")
        // The list is rebuilt on every click, so all items start unchecked and only the match
        // needs setting.
        binding.layoutDataBits.setOnClickListener {

            // 数据位
            val dataBitsList = arrayListOf(
                CheckableItem(XieUsbIntText(5)),
                CheckableItem(XieUsbIntText(6)),
                CheckableItem(XieUsbIntText(7)),
                CheckableItem(XieUsbIntText(8))
            )
            for (item in dataBitsList) {
                if (item.getData().value == dataBit) {
                    item.setChecked(true)
                }
            }
            val dialog = XieUsbSingleChoiceDialog(activity, dataBitsList)
            dialog.setTitle("数据位")
            // Position indexes the same list that backs the dialog, so it maps directly to a
            // value.
            dialog.setOnItemClickListener { _, _, position, _ ->
                dialog.dismiss()
                val value = dataBitsList[position].getData().value
                dataBit = value
                MyApplication.getMMKV().encode("data_bits", value)
                binding.tvDataBits.setText("$value")
            }
            dialog.show()
        }

        // 停止位
        var stopBit = MyApplication.getMMKV().decodeInt("stop_bits", 1)
        // Values are stored codes rather than bit counts: "1.5" is saved as 3, so readers of
        // "stop_bits" must not treat it as a number of bits.
        val stopBitsList = arrayListOf(
            CheckableItem(IntItem("1", 1)),
            CheckableItem(IntItem("1.5", 3)),
            CheckableItem(IntItem("2", 2)),
        )
        // If the stored code matches no item, find yields null and null is passed to the label.
        binding.tvStopBits.setText(stopBitsList.find { it.getData().value == stopBit }?.getData()?.displayText)
        binding.layoutStopBits.setOnClickListener {
            // This list is reused across clicks, so every item's checked state is reset, not only
            // the match, to clear a stale mark from an earlier choice.
            for (item in stopBitsList) {
                item.setChecked(item.getData().value == stopBit)
            }
            val dialog = XieUsbSingleChoiceDialog(activity, stopBitsList)
            dialog.setTitle("停止位")
            dialog.setOnItemClickListener { _, _, position, _ ->
                dialog.dismiss()
                val item = stopBitsList[position].getData()
                stopBit = item.value
                MyApplication.getMMKV().encode("stop_bits", item.value)
                binding.tvStopBits.setText(item.displayText)
            }
            dialog.show()
        }

        // 校验位
        var parity = MyApplication.getMMKV().decodeInt("parity", 0)
        // Parity codes run 0 to 4 in list order, from None to Space.
        val parityList = arrayListOf(
            CheckableItem(IntItem("None", 0)),
            CheckableItem(IntItem("Odd", 1)),
            CheckableItem(IntItem("Even", 2)),
            CheckableItem(IntItem("Mark", 3)),
            CheckableItem(IntItem("Space", 4)),
        )
        binding.tvParity.setText(parityList.find { it.getData().value == parity }?.getData()?.displayText)
        binding.layoutParity.setOnClickListener {
            for (item in parityList) {
                item.setChecked(item.getData().value == parity)
            }
            val dialog = XieUsbSingleChoiceDialog(activity, parityList)
            dialog.setTitle("校验位")
            dialog.setOnItemClickListener { _, _, position, _ ->
                dialog.dismiss()
                val item = parityList[position].getData()
                parity = item.value
                MyApplication.getMMKV().encode("parity", item.value)
                binding.tvParity.setText(item.displayText)
            }
            dialog.show()
        }
    }

    /**
     * Reports a chosen or typed baud rate so the settings dialog can update its var, storage and
     * label in one place.
     */
    interface BaudRateCallback {
        fun onBaudRate(value: Int)
    }

    companion object {
        /**
         * Needs the settings dialog instance only to open the private custom-rate input when the
         * sentinel entry is picked.
         */
        @JvmStatic
        fun onBaudRateClick(
            baudRateList: ArrayList<CheckableItem<XieUsbIntText>>,
            activity: Activity,
            baudRate: Int,
            baudRateCallback: BaudRateCallback,
            settingsDialog: XieUsbSettingsDialog,
            view: View
        ) {
            // Only the item equal to the current rate is checked, so a custom rate leaves every
            // entry unchecked.
            for (item in baudRateList) {
                item.setChecked(item.getData().value == baudRate)
            }

            val dialog = XieUsbSingleChoiceDialog(activity, baudRateList)
            dialog.setTitle("波特率")
            dialog.setOnItemClickListener { _, _, position, _ ->
                dialog.dismiss()
                val value = baudRateList[position].getData().value
                // -1 is the custom entry's sentinel; any other value is a listed rate and is
                // reported directly.
                if (value != -1) {
                    baudRateCallback.onBaudRate(value)
                } else {
                    // "自定义" entry: let the user type a rate
                    settingsDialog.showInputBaudRateDialog(baudRateCallback)
                }
            }
            dialog.show()
        }
    }

    private fun showInputBaudRateDialog(callback: BaudRateCallback) {
        // Numeric input keeps letters out, but an empty or too-long entry still fails at parsing.
        val editText = activity.layoutInflater.inflate(R.layout.numter_edittext, null) as EditText
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        val paddingSize = UiUtils.dp2px(10f)
        val verticalPadding = UiUtils.dp2px(20f)
        val dialog = SimpleAlertDialog(activity)
        dialog.setTitle("自定义波特率")
            .setView(editText)
            .setContentPadding(
                paddingSize, verticalPadding,
                paddingSize, verticalPadding
            )
            .setSize((UiUtils.getScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setPositiveButton("确定") {
                // toInt throws on empty text or values beyond the Int range, such as
                // "99999999999". A toast is shown instead, and the dialog stays open because
                // dismiss is skipped.
                try {
                    callback.onBaudRate(editText.text.toString().toInt())
                    dialog.dismiss()
                } catch (e: Exception) {
                    ToastUtils.showToast("格式错误")
                }
            }.setCancelable(false)
            .setNegativeButton(R.string.cancel) {
                // Cancelling leaves the stored baud rate unchanged, since the callback is never
                // called.
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Exposes displayText as the TextProvider text, while value is what gets stored in MMKV.
     */
    private data class IntItem(val displayText: String, val value: Int) : TextProvider {
        override val text: String
            get() = displayText
    }
}
