/*
 * Robolectric tests of the custom product screen. A VID/PID entered with a driver name must make
 * the main screen pick that driver and let the terminal connect, deleting the product must undo
 * that, and a bad VID must show an error. Products are stored through the shared custom-product
 * data source, so after each test every product the screen lists is deleted. Checks on other
 * screens open those activities through the dialog package's helpers.
 */
package cn.galrarex.usbdebug.ui.custom

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.CustomProduct
import cn.galrarex.usbdebug.ui.dialog.attachCdcDevice
import cn.galrarex.usbdebug.ui.dialog.clickInLatestDialog
import cn.galrarex.usbdebug.ui.dialog.connectTerminal
import cn.galrarex.usbdebug.ui.dialog.findText
import cn.galrarex.usbdebug.ui.dialog.waitFor
import cn.galrarex.usbdebug.ui.main.MainActivity
import com.hoho.android.usbserial.driver.CdcAcmSerialDriver
import com.hoho.android.usbserial.driver.GsmModemSerialDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomProductActivityTest {
    private val products = DataSourceManager.getCustomProductDataSource(RuntimeEnvironment.getApplication())
    /**
     * Built fresh for each test, since JUnit makes a new instance for each test method.
     */
    private val screen = Robolectric.buildActivity(CustomProductActivity::class.java).setup().get()

    /**
     * True only when every given text is found somewhere in the list.
     */
    private fun rowShown(vararg texts: String) = texts.all { findText(screen.binding.recyclerView, it) != null }

    /** The driver the main screen found for the device with these ids (null: listed as unsupported). */
    private fun mainScreenDriver(vid: Int, pid: Int): Any? {
        // Sets the warn-prompt key to true before the main screen starts.
        MyApplication.getMMKV().encode("usb_device_warn_prompt_shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits on the vendor id alone. The single match below also checks the product id and
        // throws if no device or more than one device matches.
        waitFor("the device listed") { main.viewModel.devices.value?.any { it.device.vendorId == vid } == true }
        return main.viewModel.devices.value!!.single { it.device.vendorId == vid && it.device.productId == pid }.driver
    }

    private fun addInDialog(vid: String, pid: String, driver: String) {
        shadowOf(screen).clickMenuItem(R.id.menuAction)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etVid)!!.setText(vid)
        dialog.findViewById<EditText>(R.id.etPid)!!.setText(pid)
        val spinner = dialog.findViewById<Spinner>(R.id.spinner)!!
        // Selects the spinner entry equal to the driver name; first throws if the spinner does not
        // offer that name.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == driver })
        clickInLatestDialog("确定")
    }

    @After
    fun removeProducts() {
        // Blocks until the deletes finish, so the next test starts without this test's products; a
        // null list deletes nothing.
        runBlocking { screen.viewModel.items.value?.forEach { products.delete(it) } }
    }

    @Test
    fun customProductMakesItsDeviceSupportedAndConnectable() {
        val dev = attachCdcDevice(0x1234, 0xABCD)
        // The PID is entered in lower case, but the row must show it as ABCD.
        addInDialog("1234", "abcd", "CdcAcm")
        waitFor("the product's row") { rowShown("1234", "ABCD", "CdcAcm") }

        assertTrue(mainScreenDriver(0x1234, 0xABCD) is CdcAcmSerialDriver)
        assertTrue(connectTerminal(dev).contains("连接成功"))
    }

    @Test
    fun gsmModemProductTakesTheGsmModemDriver() {
        attachCdcDevice(0x1234, 0xABCD)
        addInDialog("1234", "abcd", "GsmModem")
        waitFor("the product's row") { rowShown("1234", "ABCD", "GsmModem") }
        assertTrue(mainScreenDriver(0x1234, 0xABCD) is GsmModemSerialDriver)
    }

    @Test
    fun emptyOrNonHexVidShowsItsError() {
        addInDialog("", "ABCD", "CdcAcm")
        // The same error view is read again after the second confirm, so the test expects a
        // rejected confirm to leave that dialog showing.
        val error = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvError)!!
        assertEquals("VID不能为空", error.text.toString())
        // pasted text passes the field's hex-digit key filter
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etVid)!!.setText("12G4")
        clickInLatestDialog("确定")
        assertEquals("格式错误", error.text.toString())
    }

    @Test
    fun deletingTheProductMakesItsDeviceUnsupportedAgain() {
        val dev = attachCdcDevice(0x1234, 0xABCD)
        // Added straight to the data source, not through the dialog; the row must still appear, so
        // the list follows the stored products.
        runBlocking { products.add(CustomProduct(0x1234, 0xABCD, "CdcAcm", CdcAcmSerialDriver::class.java.name)) }
        waitFor("the product's row") { rowShown("1234", "ABCD") }

        (findText(screen.binding.recyclerView, "ABCD")!!.parent as android.view.View).findViewById<android.view.View>(R.id.ivDelete)!!.performClick()
        // The delete icon sits in the same row as the PID text. Tapping it asks for confirmation,
        // which this line gives.
        clickInLatestDialog("确定")
        // Waits until both the model's list and the shown rows are empty.
        waitFor("the row gone") { screen.viewModel.items.value?.isEmpty() == true && !rowShown("ABCD") }

        // Without the product, the main screen must list the device with no driver.
        assertEquals(null, mainScreenDriver(0x1234, 0xABCD))
        assertTrue(connectTerminal(dev).contains("不支持此设备：缺少驱动"))
    }
}
