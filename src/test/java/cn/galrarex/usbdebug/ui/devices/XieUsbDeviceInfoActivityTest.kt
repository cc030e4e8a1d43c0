/*
 * Checks the device info screen against a CDC device built from platform constructors: the title,
 * the device path as subtitle, and the full text listing the device fields and then each interface
 * with its endpoints. A second start without a device extra must finish at once. The plain
 * Application config means the app's own application class does not run in these tests.
 */
package cn.galrarex.usbdebug.ui.devices

import android.app.Application
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XieUsbDeviceInfoActivityTest {
    /**
     * A null name is what the screen must show as 未知 for the second interface.
     */
    private fun iface(id: Int, cls: Int, name: String?, vararg eps: UsbEndpoint) =
        UsbInterface(id, 0, name, cls, 0, 0).apply { setEndpoints(eps) }

    /** A CDC ACM device: a comm interface with an interrupt IN endpoint, a data interface with bulk IN and OUT. */
    private fun device(): UsbDevice {
        val conf = UsbConfiguration(1, "c", 0x80, 50).apply {
            setInterfaces(arrayOf(
                iface(0, UsbConstants.USB_CLASS_COMM, "CDC control", UsbEndpoint(0x83, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 16)),
                iface(1, UsbConstants.USB_CLASS_CDC_DATA, null,
                    UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                    UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0))))
        }
        // Device class 2 must be shown as Communication, and the product, maker and version
        // strings must appear in the text.
        return UsbDevice.Builder("/dev/bus/usb/001/002", 0x2341, 0x0043, 2, 0, 0, "Arduino (www.arduino.cc)", "Uno", "1.0",
            arrayOf(conf), "SN1", false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "SN1" })
    }

    @Test
    fun showsTheDeviceAndClosesWithoutOne() {
        val intent = Intent(RuntimeEnvironment.getApplication(), XieUsbDeviceInfoActivity::class.java).putExtra("device", device())
        Robolectric.buildActivity(XieUsbDeviceInfoActivity::class.java, intent).setup().use { controller ->
            val binding = controller.get().binding
            assertEquals("设备信息", binding.toolbar.title)
            assertEquals("/dev/bus/usb/001/002", binding.toolbar.subtitle)
            // The endpoint number is the address's low four bits and the direction is its top bit:
            // 0x83 gives No. 3, IN; 0x81 gives 1, IN; 0x02 gives 2, OUT. Nested lines are indented
            // with full-width spaces, and blank lines separate endpoints and interfaces.
            assertEquals("""
                Product：Uno
                Manufacturer：Arduino (www.arduino.cc)
                Version：1.0
                Class：Communication
                Subclass：0
                Protocol：0
                Interfaces：
                　Name：CDC control
                　Class：Communication
                　Subclass：0
                　Protocol：0
                Endpoints：
                　　No.：3
                　　Direction：IN
                　　Type：Interrupt
                　　Max Packet Size：8
                　　Interval：16

                
                　Name：未知
                　Class：CDC
                　Subclass：0
                　Protocol：0
                Endpoints：
                　　No.：1
                　　Direction：IN
                　　Type：Bulk
                　　Max Packet Size：64
                　　Interval：0

                　　No.：2
                　　Direction：OUT
                　　Type：Bulk
                　　Max Packet Size：64
                　　Interval：0



                """.trimIndent(), binding.infoText.text.toString())
        }
        // Built with no intent and only created, the screen must already be finishing.
        val closed = Robolectric.buildActivity(XieUsbDeviceInfoActivity::class.java).create().get()
        assertTrue(closed.isFinishing)
    }
}
