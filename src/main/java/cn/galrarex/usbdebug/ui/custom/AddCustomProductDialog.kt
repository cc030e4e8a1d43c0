/*
 * A dialog that collects a hexadecimal vendor ID and product ID plus a driver label from a
 * spinner, and saves them as a CustomProduct. The init block sets the size and wires both buttons.
 * The OK handler maps the label to a driver class name, checks both fields, and shows an error in
 * place if they fail. Once the input is valid, a coroutine adds the record to the custom-product
 * data source and then closes the dialog.
 */
package cn.galrarex.usbdebug.ui.custom

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.CustomProduct
import cn.galrarex.usbdebug.databinding.AddCustomProductDialogBinding
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.Ch34xSerialDriver
import com.hoho.android.usbserial.driver.ChromeCcdSerialDriver
import com.hoho.android.usbserial.driver.Cp21xxSerialDriver
import com.hoho.android.usbserial.driver.FtdiSerialDriver
import com.hoho.android.usbserial.driver.GsmModemSerialDriver
import com.hoho.android.usbserial.driver.ProlificSerialDriver
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The binding is inflated from the activity's layout inflater before the superclass call, and its
 * root becomes the dialog's content view.
 */
class AddCustomProductDialog(
    activity: Activity,
    private val binding: AddCustomProductDialogBinding = AddCustomProductDialogBinding.inflate(activity.layoutInflater)
):BaseDialog<AddCustomProductDialog>(activity, binding.root) {

    init {
        // Width is 85% of the screen width, truncated: a 1080-pixel screen gives 918. Height wraps
        // the content.
        setSize((ScreenUtils.width() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Since the dialog can't be cancelled, only tvCancel or a successful save closes it.
        setCancelable(false)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // The data source is fetched once, when the dialog is built, and every OK click reuses it.
        val dataSource = DataSourceManager.getCustomProductDataSource(activity)
        binding.tvOk.setOnClickListener {
            val inputVid = binding.etVid.text?.toString()
            val inputPid = binding.etPid.text?.toString()
            val tabName = binding.spinner.selectedItem.toString()
            // The label must match exactly. Any label not listed here falls through to
            // Ch34xSerialDriver. Only the driver class's fully qualified name is kept.
            val driver = when (tabName) {
                "Ftdi" -> FtdiSerialDriver::class.java
                "Prolific" -> ProlificSerialDriver::class.java
                "Cp21xx" -> Cp21xxSerialDriver::class.java
                "CdcAcm" -> CdcAcmSerialDriver::class.java
                "ChromeCcd" -> ChromeCcdSerialDriver::class.java
                "GsmModem" -> GsmModemSerialDriver::class.java
                else -> Ch34xSerialDriver::class.java
            }.name

            // Empty input shows a message in binding.tvError and leaves the dialog open.
            if (inputVid.isNullOrEmpty()){
                binding.tvError.text = "VID不能为空"
                return@setOnClickListener
            }
            if (inputPid.isNullOrEmpty()){
                binding.tvError.text = "PID不能为空"
                return@setOnClickListener
            }

            // VID and PID are parsed as hexadecimal, so "1A86" becomes 6790. Input that is not
            // valid hex shows a message and leaves the dialog open.
            val vid = inputVid.toIntOrNull(16)
            val pid = inputPid.toIntOrNull(16)
            if (vid == null || pid == null) {
                binding.tvError.text = "格式错误"
                return@setOnClickListener
            }
            val customProduct = CustomProduct(
                vid,
                pid,
                tabName,
                driver
            )
            // The save runs in a new main-thread coroutine scope. The dialog is dismissed only
            // after add has returned.
            MainScope().launch {
                dataSource.add(customProduct)
                dismiss()
            }

        }
    }
}
