/*
 * Robolectric tests of the benefit-package screen, run against the backend reached through Api.
 * Each test signs an account up with signUp, opens the screen, acts on one row of its list, and
 * then checks the toast, the list size or the account's data. Every step that reaches the backend
 * or posts to the main thread is followed by idle(). confirm() presses the positive button of the
 * newest AlertDialog, so it must come right after the click that shows that dialog. giveByScanning
 * takes the whole give-away path through ScanQrCodeActivity, feeding the scanner a drawn QR bitmap
 * instead of camera frames.
 */
package cn.galrarex.usbdebug.ui.mine

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.ScanQrCodeActivity
import cn.galrarex.usbdebug.ui.signUp
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** A new account holds a 7-day VIP package (row 0) and an offline-use licence package (row 1). */
@RunWith(RobolectricTestRunner::class)
class BenefitPackageActivityTest {
    /**
     * Drains the tasks queued on the main looper, so posted callbacks have run before the test
     * goes on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() runs create, start and resume. The extra idle lets work posted during start-up run,
     * and the rows the tests click only exist after that.
     */
    private fun open() = Robolectric.buildActivity(BenefitPackageActivity::class.java).setup().get().also { idle() }

    /**
     * getChildAt counts laid-out children, so i is a row index only while every row is on screen.
     * The !! fails the test at once if that row lacks the view.
     */
    private fun BenefitPackageActivity.row(i: Int, id: Int): View = binding.recyclerView.getChildAt(i).findViewById<View>(id)!!

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles after the click so that whatever the confirmed action posts has run.
        idle()
    }

    /** The signed-in account's packages, as the backend has them. */
    private fun packages(): List<BenefitPackage> {
        var list: List<BenefitPackage>? = null
        // Turns the callback query into a return value: the lambda stores the data and idle() is
        // expected to deliver the callback. If it has not run, list is still null and the !!
        // throws.
        Api.instance().queryBenefitPackage { _, _, _, data -> list = data }
        idle()
        return list!!
    }

    /** Gives row 0 away: "赠送" → "扫一扫" → the scan screen sees a QR code of [text] → its result comes back. */
    private fun giveByScanning(activity: BenefitPackageActivity, text: String) {
        // Granted up front, so the test never has to answer a camera permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.row(0, R.id.btnTransfer).performClick()
        confirm()
        // The give-away flow starts the scan screen for a result. The intent recorded here builds
        // that screen, and it is later passed to receiveResult so that the result is matched to
        // the right request.
        val started = shadowOf(activity).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ScanQrCodeActivity::class.java, started.intent).setup().get()
        // The 400×400 code is drawn black on white into a 640×640 frame at offset 120, which
        // leaves a 120-pixel white border on every side (120+400+120=640). For example, module
        // (0,0) lands at pixel index 120*640+120 = 76920.
        val size = 640
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val pixels = IntArray(size * size) { Color.WHITE }
        for (y in 0 until 400) for (x in 0 until 400) if (code[x, y]) pixels[(y + 120) * size + x + 120] = Color.BLACK
        // The frame goes straight to the scanner's onFrame. A decodable code makes the screen set
        // its result and finish, which the next line checks.
        scan.cameraScan.onFrame(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888))
        assertTrue(scan.isFinishing)
        // Hands the scan screen's result code and data back to the benefit screen, as if the scan
        // screen had returned.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        idle()
    }

    @Test
    fun aVipPackageUsedExtendsTheVipExpiry() {
        signUp("a@example.com")
        val activity = open()
        // Using the VIP package of row 0 leaves one package in the list.
        activity.row(0, R.id.btnUse).performClick()
        confirm()
        assertEquals("使用成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.binding.recyclerView.adapter!!.itemCount)
        // The cached user details hold the new expiry. Seven days would be 7*86,400,000 ms; the
        // check asks for more than 6*86,400,000 = 518,400,000 ms ahead, so a period counted from a
        // slightly earlier moment still passes.
        val expiry = Api.cache()[UserDetailInfo::class.java]!!.vipInfo!!.expirationTime!!.time
        assertTrue(expiry > System.currentTimeMillis() + 6 * 24 * 3600_000L)
    }

    @Test
    fun aLicencePackageIsRefusedWithTheServersMessage() {
        ShadowEnvironment.addExternalDir("sdcard") // the device's shared storage
        signUp("a@example.com")
        val activity = open()
        activity.row(1, R.id.btnUse).performClick()
        confirm() // "申请权限"
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() // the explanation
        idle()
        // Using the licence row first asks for storage permission. An appcompat dialog is
        // confirmed, then a platform android.app.AlertDialog. The request the shadow recorded must
        // name WRITE_EXTERNAL_STORAGE alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Robolectric answers no permission request by itself. The grant is made on the shadow
        // application, and the result is delivered by calling onRequestPermissionsResult by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The row is used again now that storage may be written. After the server refuses, both
        // packages stay in the list.
        activity.row(1, R.id.btnUse).performClick()
        confirm()
        assertEquals("离线使用许可服务器拒绝了申请", ShadowToast.getTextOfLatestToast())
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun aPackageGivenByQrCodeMovesToThatAccount() {
        val b = signUp("b@example.com")
        signUp("a@example.com")
        val activity = open()
        // A JSON personal code whose uid is the recipient's id from signUp.
        giveByScanning(activity, """{"uid":"$b","nn":"b@example.com","fu":""}""")
        // Giving asks once more for confirmation, in a dialog whose btnConfirm is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm)!!.performClick()
        idle()
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast())
        // The giver is left with only the licence package.
        assertEquals(listOf(BenefitPackage.TYPE_OFFLINE_USE_LICENSE), packages().map { it.type })
        // Signing in as the recipient makes packages() query that account, which now lists its own
        // two packages and the one it received.
        signUp("b@example.com")
        assertEquals(listOf(1, 2, 1), packages().map { it.type })
    }

    @Test
    fun aQrCodeThatIsNotAPersonalCodeIsInvalid() {
        signUp("a@example.com")
        // A plain link is not a personal code, so the screen rejects it with a toast.
        giveByScanning(open(), "https://www.app-site.example/")
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast())
    }
}
