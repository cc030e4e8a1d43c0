/*
 * Drives the serial settings dialog through its pickers and checks that the chosen line settings
 * reach the port when a terminal next connects. JUnit builds a new test instance per method, and
 * the init block shows the dialog at construction, so each test starts with its own activity,
 * binding and showing dialog. LineCodingConnection is installed as a shadow, and its parameters()
 * list is read as baud rate, data bits, stop bits and parity. typeBaudRate confirms whatever text
 * it is given, empty text included.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.widget.EditText
import cn.galrarex.usbdebug.databinding.XieUsbSettingsDialogBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LineCodingConnection::class])
class XieUsbSettingsDialogTest {
    private val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
    private val binding = XieUsbSettingsDialogBinding.inflate(activity.layoutInflater, null, false)

    init {
        XieUsbSettingsDialog(activity, binding).show()
    }

    private fun typeBaudRate(text: String) {
        binding.layoutBaudRate.performClick()
        chooseInLatestList("自定义")
        // the typed-rate dialog shows the numter_edittext layout, whose root is the EditText
        val edit = findText(ShadowDialog.getLatestDialog().window!!.decorView, "") { it is EditText } as EditText
        edit.setText(text)
        clickInLatestDialog("确定")
    }

    @Test
    fun chosenSettingsAreSetOnThePortAtTheNextConnect() {
        binding.layoutBaudRate.performClick()
        chooseInLatestList("115200")
        binding.layoutDataBits.performClick()
        chooseInLatestList("7")
        binding.layoutStopBits.performClick()
        chooseInLatestList("2")
        binding.layoutParity.performClick()
        chooseInLatestList("Even")
        assertEquals(listOf("115200", "7", "2", "Even"), listOf(binding.tvBaudRate, binding.tvDataBits, binding.tvStopBits, binding.tvParity).map { it.text.toString() })

        assertTrue(connectTerminal(attachCdcDevice(0x2341, 0x0043)).contains("连接成功"))
        // Picking "Even" shows up as 2 in the parity slot, next to 115200, 7 data bits and 2 stop
        // bits.
        assertEquals(listOf(115200, 7, 2, 2), LineCodingConnection.parameters())
    }

    @Test
    fun typedBaudRateIsSetOnThePortAtTheNextConnect() {
        typeBaudRate("250000")
        assertEquals("250000", binding.tvBaudRate.text.toString())

        assertTrue(connectTerminal(attachCdcDevice(0x2341, 0x0043)).contains("连接成功"))
        // Only the rate was changed, so the other slots keep 8 data bits, 1 stop bit and parity 0.
        assertEquals(listOf(250000, 8, 1, 0), LineCodingConnection.parameters())
    }

    @Test
    fun baudRateThePortRefusesFailsTheConnectAndClosesTheConnection() {
        typeBaudRate("0")
        // Reset first so the assertion below can only pass on a close made during this connect.
        LineCodingConnection.closed = false
        assertTrue(connectTerminal(attachCdcDevice(0x2341, 0x0043)).contains("连接失败"))
        assertTrue(LineCodingConnection.closed)
    }

    @Test
    fun emptyTypedBaudRateToastsFormatError() {
        typeBaudRate("")
        assertEquals("格式错误", ShadowToast.getTextOfLatestToast())
        // The empty input is refused and the label keeps the starting rate.
        assertEquals("9600", binding.tvBaudRate.text.toString())
    }
}
