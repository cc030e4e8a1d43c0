package cn.galrarex.usbdebug.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.CustomProduct
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialProber

class XieUsbMainViewModel : BaseViewModel() {
    /**
     * Probes with the default table until the custom products have loaded; initUsbSerialProber
     * then rebuilds it with them.
     */
    var usbSerialProber: UsbSerialProber = UsbSerialProber.getDefaultProber()
    val devices = MutableLiveData<List<XieUsbDeviceInfo>>()
    val products: LiveData<List<CustomProduct>> =
        DataSourceManager.getCustomProductDataSource(MyApplication.instance).selectAll()
    val showLoginPrompt = MutableLiveData<Boolean>()
    val loginPromptText = MutableLiveData<String>()

    fun initUsbSerialProber() {
        usbSerialProber = proberOf(products.value)
    }

    companion object {
        /**
         * The default probe table plus each custom product's vid/pid with its driver class. A
         * product whose driver class can't be found is left out. The terminal probes with it too.
         */
        @Suppress("UNCHECKED_CAST")
        fun proberOf(products: List<CustomProduct>?): UsbSerialProber {
            val table = UsbSerialProber.getDefaultProbeTable()
            products?.forEach {
                try {
                    table.addProduct(it.vid, it.pid, Class.forName(it.driverClassName) as Class<out UsbSerialDriver>)
                } catch (ignore: ClassNotFoundException) {
                }
            }
            return UsbSerialProber(table)
        }
    }
}
