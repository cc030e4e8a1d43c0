/*
 * Robolectric tests drive the serial terminal against simulated USB devices and check its tools:
 * the RTS switch, BREAK, pausing and clearing the log, the split delay, remembered options,
 * sharing the log and the background notification. Each test plugs a device into the shadowed USB
 * manager through open(), waits for the connect line and the connected flag, then acts on views or
 * menu items. The model's log (logs) and the adapter's rows (shown) are read separately, because
 * pausing makes them differ. Reflection reaches the private port and connection, so feed() can
 * push bytes in and tests can inspect the control lines.
 */
package cn.galrarex.usbdebug.ui.connection

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.hardware.usb.UsbRequest
import android.net.Uri
import android.os.Looper
import android.view.View
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.service.CommDebugService
import cn.galrarex.usbdebug.ui.EmptyActivity
import cn.galrarex.usbdebug.ui.dialog.cdcDevice
import cn.galrarex.usbdebug.ui.dialog.device
import cn.galrarex.usbdebug.ui.dialog.iface
import cn.galrarex.usbdebug.ui.dialog.waitFor
import com.hoho.android.usbserial.driver.UsbSerialPort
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.PipedOutputStream
import java.time.Duration

/**
 * The app class and the named UsbManager shadow apply to every test in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyApplication::class, shadows = [XieUsbConnectionActivityTest.PermissionUsbManager::class])
class XieUsbConnectionToolsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val usb = app.getSystemService(Context.USB_SERVICE) as UsbManager

    /** An Arduino Uno (CDC ACM). */
    private val dev = cdcDevice(0x2341, 0x0043)

    /** A ChromeCcd port: it can't send a BREAK. */
    private val ccd = device("/dev/bus/usb/001/003", 0x18D1, 0x5014, iface(0, UsbConstants.USB_CLASS_VENDOR_SPEC, UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 1, 0), UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))

    /**
     * Registers the device with permission unless plugged is false, then builds the terminal for
     * port 0 of that device id through create, start and resume. Callers either wrap the
     * controller in use, which tears it down at the end, or pause, stop and destroy it by hand so
     * that a second open sees what the first one stored.
     */
    private fun open(d: UsbDevice = dev, plugged: Boolean = true): ActivityController<XieUsbConnectionActivity> {
        if (plugged) shadowOf(usb).addOrUpdateUsbDevice(d, true)
        val intent = Intent(app, XieUsbConnectionActivity::class.java).putExtra("device_id", d.deviceId).putExtra("port_index", 0)
        return Robolectric.buildActivity(XieUsbConnectionActivity::class.java, intent).setup()
    }

    /**
     * Copies the log texts out while holding the view model's monitor, so each check works on one
     * snapshot rather than on a list that may be growing.
     */
    private fun XieUsbConnectionActivity.logs() = synchronized(viewModel) { viewModel.logs.map { it.content } }

    /**
     * The failure message is built once, when waitFor is called, so on a timeout it shows the log
     * as it was before the wait began.
     */
    private fun XieUsbConnectionActivity.waitLog(line: String) = waitFor("log \"$line\" in ${logs()}") { line in logs() }

    /** The lines the log list shows. */
    private fun XieUsbConnectionActivity.shown() = (binding.lv.adapter as XieUsbRealtimeLogListAdapter).let { a -> (0 until a.count).map { a.getItem(it).content } }

    /**
     * Reads the view model's private field by name, so renaming that field breaks these tests at
     * run time rather than at compile time.
     */
    private fun XieUsbConnectionActivity.port(): UsbSerialPort = ReflectionHelpers.getField(viewModel, "usbSerialPort")

    /**
     * This is the shadowed connection whose incoming data feed() writes to.
     */
    private fun XieUsbConnectionActivity.connection(): UsbDeviceConnection = ReflectionHelpers.getField(port(), "mConnection")

    /**
     * Sends a byte from the device and wakes the port's reader (Robolectric's pipe looks only once a
     * second by itself), then moves Robolectric's clock, the terminal's time, on by [thenMs].
     */
    private fun XieUsbConnectionActivity.feed(b: Int, thenMs: Long) {
        // Queues the byte on the shadowed connection as if the device had sent it.
        shadowOf(connection()).writeIncomingData(byteArrayOf(b.toByte()))
        // The shadow behind the port's read request holds the pipe that the queued bytes travel
        // through.
        val request = Shadow.extract<Any>(ReflectionHelpers.getField<UsbRequest>(port(), "mUsbRequest"))
        // Flushing wakes the reader at once instead of after the pipe's own one-second poll.
        ReflectionHelpers.getField<PipedOutputStream>(request, "incomingDataPipedOutputStream").flush()
        // Real time for the reader to take the byte before the clock moves, so the byte counts as
        // arriving before the advance.
        Thread.sleep(100)
        // Runs the main-looper tasks due within thenMs, such as a pending split-delay flush, as
        // that much terminal time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(thenMs))
    }

    /**
     * Waits for both the success line and the connected flag, because seeing one does not show
     * that the other is already set.
     */
    private fun XieUsbConnectionActivity.connected() = waitLog("连接成功").also { waitFor("connected") { viewModel.connected.value == true } }

    @Test
    fun rtsOnReachesThePortAndSurvivesReopening() {
        // This controller is torn down by hand, so the reopen below starts from what it saved.
        open().let { c ->
            val a = c.get()
            a.connected()
            // RTS starts off: the switch must be shown and the model must report false before the
            // test flips it.
            waitFor("RTS switch shown") { a.binding.rtsSwitch.visibility == View.VISIBLE && a.viewModel.rts.value == false }
            a.binding.rtsSwitch.isChecked = true
            // Checked with no wait, so flipping the switch must reach the port's control lines at
            // once.
            assertTrue(UsbSerialPort.ControlLine.RTS in a.port().controlLines)
            waitFor("RTS read back") { a.viewModel.rts.value == true }
            c.pause().stop().destroy()
        }
        // A fresh terminal on the same device must restore the checked switch and set RTS on the
        // newly opened port.
        open().use { c ->
            val a = c.get()
            a.connected()
            waitFor("RTS on again") { a.binding.rtsSwitch.isChecked }
            assertTrue(UsbSerialPort.ControlLine.RTS in a.port().controlLines)
        }
    }

    @Test
    fun breakLogsItsResult() {
        open().use { c ->
            val a = c.get()
            a.connected()
            shadowOf(a).clickMenuItem(R.id.menuBreak)
            a.waitLog("心跳发送成功")
        }
        // Unplugging the CDC device leaves only ccd attached for the second run.
        shadowOf(usb).removeUsbDevice(dev)
        open(ccd).use { c ->
            val a = c.get()
            a.connected()
            shadowOf(a).clickMenuItem(R.id.menuBreak)
            a.waitLog("不支持发送心跳")
            // The ccd run must log only the unsupported line, never the success line.
            assertFalse("心跳发送成功" in a.logs())
        }
    }

    @Test
    fun pauseHoldsNewLinesAndResumeShowsThem() {
        open().use { c ->
            val a = c.get()
            a.connected()
            // Waits until the adapter, not just the model, shows the connect line, so the list is
            // known to be live before pausing.
            waitFor("list shows the connect") { "连接成功" in a.shown() }
            a.binding.printStateButton.performClick()
            // The button's label changing to the resume text is the sign that printing is paused.
            waitFor("paused") { a.binding.printStateButton.text.toString() == "继续打印" }
            a.feed(0x41, 100)
            a.waitLog("【RX】41")
            // Extra real and looper time gives any late list refresh its chance, so the absence
            // checked next does not come from slowness.
            Thread.sleep(400)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse("【RX】41" in a.shown())
            a.binding.printStateButton.performClick()
            waitFor("resumed list shows it") { "【RX】41" in a.shown() }
        }
    }

    @Test
    fun clearEmptiesTheLog() {
        open().use { c ->
            val a = c.get()
            a.connected()
            // The list holds the connect line before the click, so the empties checked afterwards
            // come from the click.
            waitFor("list shows the connect") { a.shown().isNotEmpty() }
            // The button bound as saveButton must empty both the model's log and the adapter's
            // rows once the looper runs.
            a.binding.saveButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(a.logs().isEmpty())
            assertTrue(a.shown().isEmpty())
        }
    }

    @Test
    fun splitDelayJoinsChunksWithinIt() {
        open().use { c ->
            val a = c.get()
            a.connected()
            // Setting the text must reach the model's split delay at once, as the next assert
            // checks.
            a.binding.splitDelayEdit.setText("100")
            assertEquals("100", a.viewModel.splitDelay.value)
            // Worked example with a 100 ms delay: 0x42 comes 10 ms after 0x41, so both join into
            // the line "41 42", and 100 ms of quiet then closes that line.
            a.feed(0x41, 10)
            a.feed(0x42, 100)
            a.waitLog("【RX】41 42")
            // 0x43 arrives after that quiet, and 300 ms then pass with no further bytes, so it
            // gets a line of its own; 0x44 does the same.
            a.feed(0x43, 300)
            a.waitLog("【RX】43")
            a.feed(0x44, 300)
            a.waitLog("【RX】44")
        }
    }

    @Test
    fun optionsAreRestoredOnReopen() {
        open().let { c ->
            val a = c.get()
            shadowOf(Looper.getMainLooper()).idle()
            // Each click toggles a box: the timestamp box starts checked and ends unchecked, and
            // the hide-data box does the reverse, as the asserts after reopening show.
            a.binding.showTimestampCheckBox.performClick()
            a.binding.hideDataCheckBox.performClick()
            a.binding.splitDelayEdit.setText("120")
            // Choosing ASCII must come back both as the checked radio button and as the model's
            // us-ascii receive encoding.
            a.binding.rbAscii.performClick()
            c.pause().stop().destroy()
        }
        open().use { c ->
            val a = c.get()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(a.binding.showTimestampCheckBox.isChecked)
            assertTrue(a.binding.hideDataCheckBox.isChecked)
            assertEquals("120", a.binding.splitDelayEdit.text.toString())
            assertTrue(a.binding.rbAscii.isChecked)
            assertEquals("us-ascii", a.viewModel.rxEncoding)
        }
    }

    @Test
    fun shareWritesTheLogFileAndOpensTheShareSheet() {
        open().use { c ->
            val a = c.get()
            a.connected()
            shadowOf(a).clickMenuItem(R.id.menuShare)
            // Sharing goes through a chooser that wraps the real send intent.
            waitFor("share sheet") { shadowOf(a).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
            val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The log file is offered as a content URI under the app's file provider authority.
            assertEquals("cn.galrarex.usbdebug.fileprovider", uri.authority)
            // The URI's last segment names the file in the activity's cache directory.
            val file = File(a.cacheDir, uri.lastPathSegment!!)
            // The expected name is the app name, escaped so that any regex characters in it match
            // literally, then _log_, fourteen digits and .txt.
            assertTrue(file.name, file.name.matches(Regex("${Regex.escape(app.getString(R.string.app_name))}_log_\\d{14}\\.txt")))
            // The file holds the connect line prefixed with "> ".
            assertTrue(file.readText().contains("> 连接成功"))
        }
    }

    @Test
    fun shareWithNoLogToasts() {
        // With the device not attached, the test expects an empty log, so sharing shows a toast
        // instead of a chooser.
        open(plugged = false).use { c ->
            shadowOf(c.get()).clickMenuItem(R.id.menuShare)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("暂无日志", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun goingToTheBackgroundPostsTheNotification() {
        open().use { c ->
            val started = shadowOf(app).nextStartedService
            assertEquals(CommDebugService::class.java.name, started.component!!.className)
            val service = Robolectric.buildService(CommDebugService::class.java, started).create()
            val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // After pause and stop, exactly one notification must be posted, and tapping it must
            // open EmptyActivity.
            c.pause().stop()
            waitFor("notification") { shadowOf(nm).allNotifications.isNotEmpty() }
            val n = shadowOf(nm).allNotifications.single()
            assertEquals("正在进行通信调试", shadowOf(n).contentTitle.toString())
            assertEquals(EmptyActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
            // Coming back to the foreground must remove the notification again.
            c.start().resume()
            waitFor("notification removed") { shadowOf(nm).allNotifications.isEmpty() }
            // The service was built by the test, so the test destroys it by hand.
            service.destroy()
        }
    }
}
