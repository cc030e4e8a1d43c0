package cn.galrarex.usbdebug.ui.dialog

import android.content.Context
import android.content.Intent
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.galrarex.usbdebug.ui.connection.XieUsbConnectionActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsbDeviceConnection

/** Keeps the last CDC SET_LINE_CODING a port sent, and whether a connection was closed (Robolectric's connection records neither). */
@Implements(UsbDeviceConnection::class)
class LineCodingConnection : ShadowUsbDeviceConnection() {
    @Implementation
    override fun controlTransfer(type: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
        if (request == 0x20) lineCoding = buffer!!.copyOf(length)
        return length
    }

    @Implementation
    fun close() {
        closed = true
    }

    companion object {
        var lineCoding: ByteArray? = null
        var closed = false

        /** baud rate, data bits, stop bits (the port's codes 1 / 3 = 1.5 / 2), parity. */
        fun parameters(): List<Int> {
            val c = lineCoding!!.map { it.toInt() and 0xff }
            return listOf(c[0] or (c[1] shl 8) or (c[2] shl 16) or (c[3] shl 24), c[6], intArrayOf(1, 3, 2)[c[4]], c[5])
        }
    }
}

/** Gives devices the id Android computes natively from the name, bus * 1000 + device number (Robolectric gives 0). */
@Implements(UsbDevice::class)
class UsbDeviceIds {
    companion object {
        @JvmStatic
        @Implementation
        fun native_get_device_id(name: String): Int = name.split("/").takeLast(2).let { it[0].toInt() * 1000 + it[1].toInt() }
    }
}

fun iface(id: Int, cls: Int, vararg eps: UsbEndpoint) = UsbInterface(id, 0, "if$id", cls, 0, 0).apply { setEndpoints(eps) }

/** A USB device at the path with one configuration of the given interfaces. */
fun device(path: String, vid: Int, pid: Int, vararg ifaces: UsbInterface, product: String = "product"): UsbDevice {
    val conf = UsbConfiguration(1, "c", 0x80, 50).apply { setInterfaces(ifaces) }
    return UsbDevice.Builder(path, vid, pid, 0, 0, 0, "maker", product, "1.0", arrayOf(conf), "SN1", false, false, false, false, false)
        .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = "SN1" })
}

/** A CDC ACM device (communication + data interface, bulk IN/OUT) with the given ids; its bulk IN endpoint hands on each byte as it arrives. */
fun cdcDevice(vid: Int, pid: Int): UsbDevice = device("/dev/bus/usb/001/002", vid, pid,
    iface(0, UsbConstants.USB_CLASS_COMM, UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 0)),
    iface(1, UsbConstants.USB_CLASS_CDC_DATA, UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0), UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))

/** [cdcDevice], attached with permission. */
fun attachCdcDevice(vid: Int, pid: Int): UsbDevice {
    val dev = cdcDevice(vid, pid)
    val usb = RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE) as UsbManager
    shadowOf(usb).addOrUpdateUsbDevice(dev, true)
    return dev
}

fun waitFor(what: String, ok: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (ok()) return
        Thread.sleep(10)
    }
    throw AssertionError("never: $what")
}

/** Opens the terminal on port 0 of the device and waits for the outcome of its connect. */
fun connectTerminal(dev: UsbDevice): List<String> {
    val intent = Intent(RuntimeEnvironment.getApplication(), XieUsbConnectionActivity::class.java)
        .putExtra("device_id", dev.deviceId).putExtra("port_index", 0)
    val vm = Robolectric.buildActivity(XieUsbConnectionActivity::class.java, intent).setup().get().viewModel
    fun logs() = synchronized(vm) { vm.logs.map { it.content } }
    waitFor("a connect result in ${logs()}") { logs().any { it.startsWith("连接") || it.startsWith("不支持") } }
    return logs()
}

/** The view showing [text] in [root] (and passing [also]), or null. */
fun findText(root: View, text: String, also: (View) -> Boolean = { true }): View? = when {
    root is TextView && root.text.toString() == text && also(root) -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text, also) }
    else -> null
}

/** Taps the view showing [text] in the dialog shown last. */
fun clickInLatestDialog(text: String) {
    val root = ShadowDialog.getLatestDialog().window!!.decorView
    findText(root, text)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Picks the row showing [text] in the single-choice list shown last. */
fun chooseInLatestList(text: String) {
    val lv = ShadowDialog.getLatestDialog().findViewById<android.widget.ListView>(cn.galrarex.usbdebug.R.id.lv)!!
    val position = (0 until lv.adapter.count).first {
        ((lv.adapter.getItem(it) as cn.wandersnail.commons.base.entity.CheckableItem<*>).getData() as d.TextProvider).text == text
    }
    lv.performItemClick(null, position, position.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}
