/*
 * Drives the connection screen under Robolectric against a shadowed USB device. open registers the
 * device with or without permission and starts the activity on its first port. Every test then
 * waits on the view model's log lines rather than on timing. Bytes sent are read back from the
 * shadow connection's outgoing stream, and bytes received are injected into it; both are reached
 * by reflection into the view model's serial port. Each test closes its ActivityController through
 * use.
 */
package cn.galrarex.usbdebug.ui.connection

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.dialog.cdcDevice
import cn.galrarex.usbdebug.ui.dialog.waitFor
import java.io.PipedOutputStream
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsbManager
import org.robolectric.util.ReflectionHelpers

/**
 * Runs with the app's own application, so MyApplication.instance and its grant action exist, and
 * with the shadow below in place of Robolectric's UsbManager shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class, shadows = [XieUsbConnectionActivityTest.PermissionUsbManager::class])
class XieUsbConnectionActivityTest {
    /** Like a real UsbManager, openDevice gives null without permission (Robolectric's ignores it). */
    @Implements(UsbManager::class)
    class PermissionUsbManager : ShadowUsbManager() {
        /**
         * Registered for UsbManager through the Config above, so the activity's openDevice call
         * lands here; the permission test depends on the null.
         */
        @Implementation
        override fun openDevice(device: UsbDevice): UsbDeviceConnection? = if (hasPermission(device)) super.openDevice(device) else null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val usb = app.getSystemService(Context.USB_SERVICE) as UsbManager

    /** An Arduino Uno (CDC ACM). */
    private val dev = cdcDevice(0x2341, 0x0043)

    private fun open(permission: Boolean = true): ActivityController<XieUsbConnectionActivity> {
        // The flag sets what hasPermission, and so openDevice above, reports for this device.
        shadowOf(usb).addOrUpdateUsbDevice(dev, permission)
        val intent = Intent(app, XieUsbConnectionActivity::class.java).putExtra("device_id", dev.deviceId).putExtra("port_index", 0)
        return Robolectric.buildActivity(XieUsbConnectionActivity::class.java, intent).setup()
    }

    /**
     * Copies the contents while holding the view model's monitor, so the copy is not taken while
     * other code locked on it is changing logs.
     */
    private fun XieUsbConnectionActivity.logs() = synchronized(viewModel) { viewModel.logs.map { it.content } }

    /**
     * Passes once at least count lines equal line; for example, count 2 after a reconnect logs
     * "连接成功" twice.
     */
    private fun XieUsbConnectionActivity.waitLog(line: String, count: Int = 1) =
        waitFor("log \"$line\" x$count in ${logs()}") { logs().count { it == line } >= count }

    /**
     * Reads the private usbSerialPort from the view model and then its mConnection, the shadowed
     * connection the tests write into and read from.
     */
    private fun XieUsbConnectionActivity.connection(): UsbDeviceConnection =
        ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(viewModel, "usbSerialPort"), "mConnection")

    /**
     * The device sends [bytes]; Robolectric's pipe is flushed so the port's reader gets them now,
     * and the (paused) clock moves on while waiting, so a chunk older than the split delay shows.
     */
    private fun XieUsbConnectionActivity.rx(bytes: ByteArray, line: String) {
        shadowOf(connection()).writeIncomingData(bytes)
        // The shadow of the port's UsbRequest holds the pipe the reader consumes; its fields are
        // private, so reflection is needed.
        val request = Shadow.extract<Any>(ReflectionHelpers.getField<UsbRequest>(ReflectionHelpers.getField<Any>(viewModel, "usbSerialPort"), "mUsbRequest"))
        ReflectionHelpers.getField<PipedOutputStream>(request, "incomingDataPipedOutputStream").flush()
        // Each try idles the main looper for 10 ms of clock, so a split delay set on the view
        // model can expire before the line is checked.
        waitFor("log \"$line\" in ${logs()}") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); line in logs() }
    }

    /**
     * The toolbar item's title flips between "连接" and "断开" as the connection changes, and the
     * tests use it as the connected state.
     */
    private fun XieUsbConnectionActivity.connectTitle() = binding.toolbar.menu.findItem(R.id.menuConnect).title.toString()

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * The click creates the dialog, idling lets it show, and the activity's private dialog field
     * gives the instance.
     */
    private fun XieUsbConnectionActivity.writeDialog(): XieUsbWriteDialog {
        binding.connectedActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ReflectionHelpers.getField(this, "dialog")
    }

    @Test
    fun asksPermissionAndTheGrantConnects() {
        open(permission = false).use { c ->
            val activity = c.get()
            // openDevice gives null without permission, so the activity asks for it and stays
            // unconnected.
            activity.waitLog("申请USB权限...")
            assertEquals("连接", activity.connectTitle())
            usb.grantPermission(dev)
            // Delivers the permission result the way the app listens for it: its grant action with
            // EXTRA_PERMISSION_GRANTED set to true.
            app.sendBroadcast(Intent(MyApplication.instance.intentActionGrantUsb).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
            activity.waitLog("连接成功")
            waitFor("menu offers 断开") { activity.connectTitle() == "断开" }
        }
    }

    @Test
    fun writesHexAndTextThroughTheDialogAndAgainFromHistory() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            val out = shadowOf(activity.connection()).outgoingDataStream
            val dialog = activity.writeDialog()
            val rows = dialog.binding.recyclerView
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.etHex)!!.text = "01 0a ff"
            dialog.binding.tvWrite.performClick()
            // "01 0a ff" gives bytes 1, 10 and 255; and 0xff turns the signed byte -1 back into
            // 255. readNBytes waits until three bytes arrive or the stream ends.
            assertEquals(listOf(1, 10, 255), out.readNBytes(3).map { it.toInt() and 0xff })
            activity.waitLog("【TX】01 0A FF")
            dialog.binding.rbAscii.performClick()
            // Idling lets the row rebind, so etContent, the field used for text encodings, is the
            // one filled below.
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.etContent)!!.text = "AT"
            dialog.binding.tvWrite.performClick()
            assertEquals("AT", String(out.readNBytes(2)))
            activity.waitLog("【TX】AT")
            // the history is the app's database, which the other tests of this class may have written to first
            waitFor("both in the history") { activity.viewModel.writeHistories.value?.map { "${it.encoding}:${it.value}" }?.containsAll(listOf("hex:01 0A FF", "us-ascii:AT")) == true }
            // Row 0 is the edit row and rows 1 onward are the history, so the adapter holds
            // history size + 1 items.
            val rowCount = activity.viewModel.writeHistories.value!!.size + 1
            waitFor("history rows") { rows.adapter!!.itemCount == rowCount && rows.findViewHolderForAdapterPosition(rowCount - 1) != null }
            // Clicks the history row showing "01 0A FF", which loads it for the next write, so the
            // same three bytes go out again.
            rows.findViewHolderForAdapterPosition((1 until rowCount).first { rows.findViewHolderForAdapterPosition(it)!!.itemView.find("01 0A FF") != null })!!.itemView.performClick()
            dialog.binding.tvWrite.performClick()
            assertEquals(listOf(1, 10, 255), out.readNBytes(3).map { it.toInt() and 0xff })
            activity.waitLog("【TX】01 0A FF", 2)
        }
    }

    @Test
    fun sendsTheFieldShownForTheChosenEncoding() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            val out = shadowOf(activity.connection()).outgoingDataStream
            val dialog = activity.writeDialog()
            fun field(id: Int) = dialog.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id)!!
            fun choose(encoding: View) {
                encoding.performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Single-digit hex is read as one byte: "5 AA" becomes 5 and 0xAA at the assertion
            // below.
            field(R.id.etHex).text = "5 AA"
            // the text field shown for ASCII is empty: the hex typed before is not sent
            choose(dialog.binding.rbAscii)
            dialog.binding.tvWrite.performClick()
            assertEquals("写入内容不能为空", ShadowToast.getTextOfLatestToast())
            choose(dialog.binding.rbUtf8)
            field(R.id.etContent).text = "温度"
            // Back on hex, the write sends the hex field's "5 AA", not the text typed into
            // etContent.
            choose(dialog.binding.rbHex)
            dialog.binding.tvWrite.performClick()
            assertEquals(listOf(5, 0xaa), out.readNBytes(2).map { it.toInt() and 0xff })
            choose(dialog.binding.rbUtf8)
            dialog.binding.tvWrite.performClick()
            // 温度 is six bytes in UTF-8, three per character.
            assertEquals("温度", String(out.readNBytes(6), Charsets.UTF_8))
        }
    }

    @Test
    fun showsReceivedBytesAsHexAsciiAndUtf8() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            activity.viewModel.splitDelay.value = "0"
            activity.rx(byteArrayOf(0x41), "【RX】41")
            activity.viewModel.splitDelay.value = "50"
            // The three bytes arrive in one write and show as one hex line once the clock passes
            // the 50 ms delay.
            activity.rx(byteArrayOf(0x68, 0x69, 0x0a), "【RX】68 69 0A")
            activity.binding.rbAscii.performClick()
            activity.rx("hi".toByteArray(), "【RX】hi")
            activity.binding.rbUtf8.performClick()
            // "你好" is six UTF-8 bytes and must decode into one line.
            activity.rx("你好".toByteArray(), "【RX】你好")
        }
    }

    @Test
    fun menuDisconnectLogsIt() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            waitFor("menu offers 断开") { activity.connectTitle() == "断开" }
            // The same menu item that connects also disconnects; afterwards the view model records
            // a manual disconnect.
            shadowOf(activity).clickMenuItem(R.id.menuConnect)
            activity.waitLog("连接断开")
            waitFor("menu offers 连接") { activity.connectTitle() == "连接" }
            assertTrue(activity.viewModel.isManualDisconnect)
        }
    }

    @Test
    fun backWhileConnectedAsksFirst() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            waitFor("connected") { activity.viewModel.connected.value == true }
            // While connected, back opens a confirmation dialog instead of finishing, and its 确定
            // button then finishes the activity.
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(activity.isFinishing)
            val root = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(root.find("确定断开连接并退出吗？") != null)
            root.find("确定")!!.performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun unplugAndPlugBackReconnects() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            // Removing the device and broadcasting the detach is how the activity learns of an
            // unplug; it then logs both the unplug and the disconnect.
            shadowOf(usb).removeUsbDevice(dev)
            app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, dev))
            activity.waitLog("USB设备已拔出")
            assertTrue(activity.logs().contains("连接断开"))
            // Re-adding the device with permission and broadcasting the attach brings a second
            // "连接成功".
            shadowOf(usb).addOrUpdateUsbDevice(dev, true)
            app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, dev))
            activity.waitLog("连接成功", 2)
        }
    }

    @Test
    fun refusesAnEmptyWrite() {
        open().use { c ->
            val activity = c.get()
            activity.waitLog("连接成功")
            activity.writeDialog().binding.tvWrite.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("写入内容不能为空", ShadowToast.getTextOfLatestToast())
            assertFalse(activity.logs().any { it.startsWith("【TX】") })
        }
    }
}
