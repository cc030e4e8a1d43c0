/*
 * Exercises the quick-command screen: adding, editing and deleting saved commands in its editor
 * dialog, switching the editor's encoding, and sending a command through a connected terminal.
 * Commands persist across tests, so noCommands empties the table before each one. Every activity a
 * test builds is recorded in opened, so close can shut them in reverse order. openTerminal
 * attaches a CDC device and waits for the connection, and deviceOutput exposes the bytes the port
 * writes so each send can be checked. Sends finish later, so results are awaited through toast
 * counts and polling rather than read at once.
 */
package cn.galrarex.usbdebug.ui.fast

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.dao.XieUsbFastSendDao
import cn.galrarex.usbdebug.ui.connection.XieUsbConnectionActivity
import cn.galrarex.usbdebug.ui.dialog.attachCdcDevice
import cn.galrarex.usbdebug.ui.dialog.clickInLatestDialog
import cn.galrarex.usbdebug.ui.dialog.findText
import cn.galrarex.usbdebug.ui.dialog.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
class XieUsbFastSendActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<AutoCloseable>()
    /**
     * Built on first use only; the controller is recorded so close shuts it after the test.
     */
    private val listScreen by lazy { Robolectric.buildActivity(XieUsbFastSendActivity::class.java).setup().also { opened += it }.get() }
    /**
     * A getter, so each use looks the list up again on the current activity.
     */
    private val rows get() = listScreen.findViewById<RecyclerView>(R.id.recyclerView)!!

    /** The database outlives a test (DataSourceManager keeps it), so each test starts with no commands. */
    @Before
    fun noCommands() = runBlocking(Dispatchers.IO) {
        // Reads the data source's private dao field by reflection and deletes every row, running
        // on the IO dispatcher.
        ReflectionHelpers.getField<XieUsbFastSendDao>(DataSourceManager.getFastSendDataSource(app), "dao").deleteAll()
    }

    /** Closed activities leave EventBus (the terminal's view model) and the activity list. */
    @After
    fun close() = opened.reversed().forEach { it.close() }

    private fun openTerminal(): XieUsbConnectionActivity {
        val dev = attachCdcDevice(0x2341, 0x0043)
        // Port index 0 picks the first CDC port of the attached device.
        val intent = Intent(app, XieUsbConnectionActivity::class.java).putExtra("device_id", dev.deviceId).putExtra("port_index", 0)
        val terminal = Robolectric.buildActivity(XieUsbConnectionActivity::class.java, intent).setup().also { opened += it }.get()
        // Blocks until the view model reports the connection as up.
        waitFor("connected") { terminal.viewModel.connected.value == true }
        return terminal
    }

    private fun XieUsbConnectionActivity.deviceOutput(): InputStream =
        shadowOf(ReflectionHelpers.getField<android.hardware.usb.UsbDeviceConnection>(ReflectionHelpers.getField<Any>(viewModel, "usbSerialPort"), "mConnection")).outgoingDataStream

    /**
     * Both editor helpers look in the latest dialog, so they reach the editor only while it is the
     * most recently shown one.
     */
    private fun editorField(id: Int) = ShadowDialog.getLatestDialog().findViewById<EditText>(id)!!

    private fun editorChoose(id: Int) = ShadowDialog.getLatestDialog().findViewById<RadioButton>(id)!!.performClick()

    private fun addInEditor(name: String, cmd: String, ascii: Boolean = false) {
        shadowOf(listScreen).clickMenuItem(R.id.menuAction)
        // Hex is the editor's starting encoding here, so only ASCII needs a radio tap, and the
        // command then goes into the text field instead of the hex field.
        if (ascii) editorChoose(R.id.rbAscii)
        editorField(R.id.etName).setText(name)
        editorField(if (ascii) R.id.etText else R.id.etHex).setText(cmd)
        clickInLatestDialog("确定")
    }

    /**
     * Only rows the RecyclerView currently has as children are searched, so a row that is not laid
     * out counts as absent.
     */
    private fun row(text: String): View? = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { findText(it, text) != null }

    /** Waits for the [count]-th toast since [since] had been shown, saying [text] (a write toasts once it wrote). */
    private fun waitToast(since: Int, count: Int, text: String) =
        waitFor("toast $text x$count") { ShadowToast.shownToastCount() == since + count && ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun savedCommandsAreTerminalKeysThatWriteThem() {
        val terminal = openTerminal()
        val out = terminal.deviceOutput()
        val toasts = ShadowToast.shownToastCount()
        terminal.binding.sendButton.performClick()
        // With no saved commands yet, the send button opens the command list screen.
        assertEquals(XieUsbFastSendActivity::class.java.name, shadowOf(terminal).nextStartedActivity.component!!.className)

        addInEditor("换行", "01 0A")
        addInEditor("AT", "AT", ascii = true)
        waitFor("both listed") { row("换行") != null && row("AT") != null }

        // Now that commands exist, the same button shows the key strip inside the terminal
        // instead.
        terminal.binding.sendButton.performClick()
        assertEquals(View.VISIBLE, terminal.binding.layoutCusKeys.visibility)
        val keys = terminal.binding.recyclerView
        waitFor("two keys") { keys.childCount == 2 }
        findText(keys, "换行")!!.performClick()
        waitToast(toasts, 1, "写入成功")
        // The hex command "01 0A" arrives as bytes 1 and 10.
        assertEquals(listOf(1, 10), out.readNBytes(2).map { it.toInt() })
        findText(keys, "AT")!!.performClick()
        waitToast(toasts, 2, "写入成功")
        // The ASCII command arrives as its two characters, 0x41 and 0x54.
        assertEquals("AT", String(out.readNBytes(2)))

        terminal.binding.ivCusKeyClose.performClick()
        assertEquals(View.GONE, terminal.binding.layoutCusKeys.visibility)
    }

    @Test
    fun switchingTheEncodingConvertsTheCommand() {
        shadowOf(listScreen).clickMenuItem(R.id.menuAction)
        editorChoose(R.id.rbAscii)
        editorField(R.id.etText).setText("AT")
        editorChoose(R.id.rbHex)
        // "AT" in ASCII becomes the hex digits 41 and 54, shown without a separator.
        assertEquals("4154", editorField(R.id.etHex).text.toString())
        assertEquals(View.VISIBLE, editorField(R.id.etHex).visibility)
        editorField(R.id.etHex).setText("48 69")
        // Switching to a text encoding decodes 0x48 0x69 to "Hi" and shows the text field again.
        editorChoose(R.id.rbUtf8)
        assertEquals("Hi", editorField(R.id.etText).text.toString())
        assertEquals(View.VISIBLE, editorField(R.id.etText).visibility)
    }

    @Test
    fun emptyNameOrCommandIsRefused() {
        shadowOf(listScreen).clickMenuItem(R.id.menuAction)
        editorField(R.id.etHex).setText("01")
        // The name is empty here, so its check fires first; the second confirm has a name but an
        // empty command.
        clickInLatestDialog("确定")
        assertEquals("按键名称不能为空", ShadowToast.getTextOfLatestToast())
        editorField(R.id.etName).setText("LF")
        editorField(R.id.etHex).setText("")
        clickInLatestDialog("确定")
        assertEquals("按键数据不能为空", ShadowToast.getTextOfLatestToast())
        // A refused confirm leaves the editor open and saves nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, rows.adapter!!.itemCount)
    }

    @Test
    fun editAndDeleteChangeTheList() {
        addInEditor("换行", "01 0A")
        addInEditor("AT", "AT", ascii = true)
        waitFor("both listed") { row("换行") != null && row("AT") != null }

        row("换行")!!.findViewById<View>(R.id.ivEdit)!!.performClick()
        editorField(R.id.etName).setText("回车换行")
        editorField(R.id.etHex).setText("0D 0A")
        clickInLatestDialog("确定")
        // The edit replaces the row in place: new name and data shown, old name gone, count still
        // 2.
        waitFor("the edited row") { row("回车换行") != null && row("0D 0A") != null && row("换行") == null && rows.adapter!!.itemCount == 2 }

        row("AT")!!.findViewById<View>(R.id.ivDelete)!!.performClick()
        // The delete icon asks for confirmation before the row goes.
        clickInLatestDialog("确定")
        waitFor("AT gone") { row("AT") == null && rows.adapter!!.itemCount == 1 }
    }

    @Test
    fun sendInTheDetailDialogWritesThroughTheOpenTerminal() {
        val terminal = openTerminal()
        val out = terminal.deviceOutput()
        val toasts = ShadowToast.shownToastCount()
        addInEditor("AT", "AT", ascii = true)
        waitFor("listed") { row("AT") != null }

        row("AT")!!.performClick()
        assertTrue(findText(ShadowDialog.getLatestDialog().window!!.decorView, "ASCII") != null)
        clickInLatestDialog("发送")
        waitToast(toasts, 1, "写入成功")
        // The send is also logged with a TX prefix; the logs are scanned while holding the view
        // model's lock.
        waitFor("TX log") { synchronized(terminal.viewModel) { terminal.viewModel.logs.any { it.content == "【TX】AT" } } }
        assertEquals("AT", String(out.readNBytes(2)))
    }
}
