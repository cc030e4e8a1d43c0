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

    /**
     * The default probe table plus each custom product's vid/pid with its driver class. A product
     * whose driver class can't be found is left out.
     */
    @Suppress("UNCHECKED_CAST")
    fun initUsbSerialProber() {
        val table = UsbSerialProber.getDefaultProbeTable()
        products.value?.forEach {
            try {
                table.addProduct(it.vid, it.pid, Class.forName(it.driverClassName) as Class<out UsbSerialDriver>)
            } catch (ignore: ClassNotFoundException) {
            }
        }
        usbSerialProber = UsbSerialProber(table)
    }
}
