/*
 * Checks the main screen's device list against two fake USB devices: one with two CDC ports and
 * one whose only interface is vendor-specific. The list must show a row per port for the first
 * device and a single unsupported row for the second, with the feed ad below. Tapping the
 * unsupported row toasts, and tapping a port row starts the terminal with that device's id and the
 * port index.
 */
package cn.galrarex.usbdebug.ui.main

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import cn.galrarex.usbdebug.Host
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.ui.connection.XieUsbConnectionActivity
import cn.galrarex.usbdebug.ui.dialog.UsbDeviceIds
import cn.galrarex.usbdebug.ui.dialog.device
import cn.galrarex.usbdebug.ui.dialog.iface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = [UsbDeviceIds::class])
class MainActivityTest {
    @Test
    fun oneRowPerPortAboveTheFeedAdAndUnknownDevicesAreUnsupported() {
        val app = RuntimeEnvironment.getApplication()
        val usb = shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager)
        // an Arduino with two CDC ports (two data interfaces), and a device no driver knows
        val arduino = device("/dev/bus/usb/001/002", 0x2341, 0x0043,
            iface(0, UsbConstants.USB_CLASS_COMM), iface(1, UsbConstants.USB_CLASS_CDC_DATA, UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0), UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)),
            iface(2, UsbConstants.USB_CLASS_COMM), iface(3, UsbConstants.USB_CLASS_CDC_DATA, UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0), UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)),
            product = "product 67")
        usb.addOrUpdateUsbDevice(arduino, true)
        // Only a vendor-specific interface, which the expected row reports as unsupported.
        usb.addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 0x1234, 0x5678, iface(0, UsbConstants.USB_CLASS_VENDOR_SPEC), product = "product 22136"), true)
        MyApplication.instance.onPolicyAgreed()
        MyApplication.getMMKV().encode("usb_device_warn_prompt_shown", true)
        val main = Host.launch(Intent(app, MainActivity::class.java)) as MainActivity
        // The condition is never true, so this waits out its full span and lets posted work run
        // before the screen is read.
        Host.waitFor(1000) { false }
        // ads are on for a user without VIP: the feed ad shows below the list
        assertTrue(main.binding.adContainer.getChildAt(0).isShown)
        val list = main.binding.rvDevices
        // Rows are keyed by their joined texts; the port number keeps the two rows of the same
        // device apart, so no key collapses.
        val rows = (0 until list.childCount).associate { Host.texts(list.getChildAt(it)).joinToString(" ") to list.getChildAt(it) }
        assertEquals(setOf(
            "product 67 VID: 0x2341  PID: 0x0043 驱动: CdcAcm  端口: 0 详情",
            "product 67 VID: 0x2341  PID: 0x0043 驱动: CdcAcm  端口: 1 详情",
            "product 22136 VID: 0x1234  PID: 0x5678 不支持的设备 详情"), rows.keys)
        rows.entries.first { "不支持的设备" in it.key }.value.performClick()
        Host.waitFor(200) { false }
        assertEquals("不支持的设备", ShadowToast.getTextOfLatestToast())
        rows.entries.first { "端口: 1" in it.key }.value.performClick()
        val terminal = shadowOf(app).nextStartedActivity
        assertEquals(XieUsbConnectionActivity::class.java.name, terminal.component!!.className)
        // bus 1, device 2: the Arduino, not the other device (1003)
        assertEquals(1002, terminal.getIntExtra("device_id", -1))
        // Port 1 is the second CDC port of that device.
        assertEquals(1, terminal.getIntExtra("port_index", -1))
    }
}
