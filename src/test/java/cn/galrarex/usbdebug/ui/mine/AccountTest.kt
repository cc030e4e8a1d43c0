/*
 * Walks a new user's account tasks from the main screen against the backend reached through Api:
 * e-mail registration and sign-in, the drawer, daily sign-in rewards, log-out, account
 * cancellation, feedback and the contact dialog. Screens are started by taps and then built by
 * hand from the recorded intent, so next, close and back play the part of the system: next keeps
 * each screen's controller in screens, close ends its lifecycle, and back returns its result code
 * to the starter. tap finds a text, walks up to the first clickable ancestor and clicks it, and
 * settle plays the drawer's animation frames so its open or closed state can be checked.
 */
package cn.galrarex.usbdebug.ui.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.GravityCompat
import cn.galrarex.usbdebug.Host
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.feedback.XieUsbFeedbackActivity
import cn.galrarex.usbdebug.ui.main.MainActivity
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.login.EmailLoginActivity
import cn.wandersnail.internal.uicommon.login.LoginActivity
import cn.wandersnail.internal.uicommon.register.RegisterResetEmailActivity
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The account jobs as a new user does them, from the main screen: sign-in screens, the drawer, feedback, contact. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val email = "new.user@example.com"
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Maps each screen built by next to its controller, so close can drive its lifecycle later.
     */
    private val screens = HashMap<Activity, ActivityController<*>>()

    @Before
    fun setUp() {
        MyApplication.instance.onPolicyAgreed()
        MyApplication.getMMKV().encode("usb_device_warn_prompt_shown", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The never-true condition makes this wait its full span, letting the main screen's posted
        // startup work run.
        Host.waitFor(1000) { false }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun prompt() = main.get().binding.tvLoginPrompt.text.toString()

    private fun drawerOpen() = main.get().binding.drawerLayout.isDrawerOpen(GravityCompat.START)

    /** Taps the row or button showing [text] under [root] (default: the drawer). */
    private fun tap(text: String, root: View = main.get().binding.leftSlideLayout) {
        // Depth-first search for the first TextView whose text matches exactly.
        fun find(v: View): TextView? = if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else (v as? TextView)?.takeIf { it.text.toString() == text }
        // Climbs from the text through its parents to the first view with a click listener, so a
        // label inside a clickable row or button triggers that row; it throws when the text or
        // such an ancestor is absent.
        generateSequence<View>(find(root)!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        Host.waitFor(1000) { false }
    }

    /** Plays the frames the drawer's slide animation runs on. */
    private fun settle() = repeat(60) {
        main.get().binding.drawerLayout.computeScroll()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun dialog() = Host.topDialog()!!.window!!.decorView

    /** Opens the drawer with the avatar, as a signed-in user does. */
    private fun drawer(): View {
        main.get().binding.avatarLayout.performClick()
        settle()
        assertTrue(drawerOpen())
        return main.get().binding.leftSlideLayout
    }

    private fun <A : Activity> next(from: Activity, cls: Class<A>): Pair<Intent, A> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(cls, intent).setup()
        // Stored so close can later pause, stop and destroy this screen.
        screens[screen.get()] = screen
        idle()
        return intent to screen.get()
    }

    /** A closed screen goes away, as the system does it. */
    private fun close(screen: Activity) {
        assertTrue(screen.isFinishing)
        // remove fails on a screen not opened through next; the lifecycle then runs pause, stop,
        // destroy in that order.
        screens.remove(screen)!!.pause().stop().destroy()
    }

    /** ... and its result goes back to the one that started it. */
    private fun back(to: Activity, started: Pair<Intent, Activity>) {
        close(started.second)
        // Delivers the closed screen's result code with no data, matched to the request by the
        // intent that started it.
        shadowOf(to).receiveResult(started.first, shadowOf(started.second).resultCode, null)
        idle()
    }

    private fun openLogin(agree: Boolean = true): Pair<Intent, LoginActivity> {
        main.get().binding.tvLoginPrompt.performClick()
        return next(main.get(), LoginActivity::class.java).also {
            // Leaving the box unticked lets a test check the sign-in refusal.
            if (agree) it.second.findViewById<CheckBox>(R.id.cbAgree)!!.performClick()
        }
    }

    /** From the main screen's login prompt: e-mail sign-in, registering first when [register]. */
    private fun signIn(password: String, register: Boolean = true): EmailLoginActivity {
        val login = openLogin()
        login.second.binding.btnEmailLogin.performClick()
        val emailLogin = next(login.second, EmailLoginActivity::class.java)
        if (register) {
            emailLogin.second.binding.tvRegister.performClick()
            val reg = next(emailLogin.second, RegisterResetEmailActivity::class.java).second
            reg.binding.etEmail.setText(email)
            // the send button is ready at the cool-down timer's first tick
            assertTrue(Host.waitFor { reg.binding.tvSendCode.text == "获取验证码" })
            reg.binding.tvSendCode.performClick()
            idle()
            assertEquals("验证码发送成功", toast())
            // The countdown label shows the code was sent and the timer is running; up to 60 s are
            // allowed.
            assertTrue(Host.waitFor(60_000) { reg.binding.tvSendCode.text.endsWith("秒后重发") })
            // The code is taken from the Api for this e-mail instead of being typed from a
            // message.
            reg.binding.etCode.setText(Api.instance().lastVerifyCode(email))
            reg.binding.etPassword.setText(password)
            reg.binding.btnAction.performClick()
            idle()
            assertEquals("注册成功", toast())
            // A successful registration finishes its screen, which close checks.
            close(reg)
        }
        emailLogin.second.binding.etEmail.setText(email)
        emailLogin.second.binding.etPassword.setText(password)
        emailLogin.second.binding.btnLogin.performClick()
        idle()
        // Finishing marks a successful sign-in; on failure the e-mail screen stays open and is
        // returned so a test can check it.
        if (emailLogin.second.isFinishing) {
            // Results go back in order: the e-mail screen to the login screen, then the login
            // screen to the main screen.
            back(login.second, emailLogin)
            back(main.get(), login)
            // Pausing and resuming plays the main screen's return to the foreground.
            main.pause().resume() // back on the main screen
            Host.waitFor(1000) { false }
        }
        return emailLogin.second
    }

    @Test
    fun registerSignInAndSeeTheAccountInTheDrawer() {
        assertEquals("登录去广告", prompt())
        signIn("secret1")
        assertEquals("开通VIP去广告", prompt())
        // Once signed in, the drawer lists the account e-mail and the VIP hint.
        assertTrue(Host.texts(drawer()).containsAll(listOf(email, "开通VIP可去广告")))
        tap("开通VIP")
        assertEquals(OpenVipActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        main.get().binding.leftSlideLayout.findViewById<View>(R.id.ivClose)!!.performClick()
        settle()
        assertFalse(drawerOpen())
    }

    @Test
    fun wrongPasswordShowsTheBackendsMessage() {
        signIn("secret1")
        drawer()
        tap("退出登录")
        // Without registering, the wrong password leaves the e-mail screen open.
        assertFalse(signIn("secret2", register = false).isFinishing)
        assertEquals("密码错误", toast())
    }

    @Test
    fun qqSignInSaysTheAppIsNotInstalled() {
        openLogin().second.binding.tvQq.performClick()
        assertEquals("您还未安装QQ", toast())
    }

    @Test
    fun signInNeedsThePolicyTicked() {
        openLogin(agree = false).second.binding.btnEmailLogin.performClick()
        // Tapping e-mail sign-in with the box unticked only toasts the policy message.
        assertEquals("请先阅读并同意我们的隐私政策", toast())
    }

    @Test
    fun dailySignInAwardsVipOncePerDay() {
        signIn("secret1")
        assertTrue("已连续签到0天" in Host.texts(drawer()))
        tap("签到送VIP")
        // Zero days before means the first sign-in earns 1.00 day.
        assertTrue(Host.texts(dialog()).any { "连续签到1天可获得1.00天VIP奖励" in it })
        tap("立即签到", dialog())
        assertTrue("恭喜你，你已获得VIP天数奖励，签到天数已重置。" in Host.texts(dialog()))
        val expiry = Api.cache()[UserDetailInfo::class.java]!!.vipInfo!!.expirationTime!!.time
        // One day of VIP from now lands 23 to 24 hours ahead, 82,800,000 to 86,400,000 ms, leaving
        // an hour for time spent in the test.
        assertTrue(expiry - System.currentTimeMillis() in 23 * 3600_000L..24 * 3600_000L)
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(expiry)
        // The drawer shows the same expiry to the minute.
        assertTrue("VIP于${date}到期" in Host.texts(main.get().binding.leftSlideLayout))
        main.pause().resume() // back from the reward video
        Host.waitFor(1000) { false }
        tap("签到送VIP")
        // A second tap the same day toasts that sign-in is already done.
        assertEquals("今日已签到", toast())
    }

    @Test
    fun logOutThenCancelTheAccount() {
        signIn("secret1")
        drawer()
        tap("退出登录")
        settle()
        assertEquals("登录去广告", prompt())
        // Logging out closes the drawer and restores the signed-out prompt.
        assertFalse(drawerOpen())
        signIn("secret1", register = false)
        drawer()
        tap("注销账号")
        // Cancellation needs two dialog confirmations.
        tap("注销", dialog())
        tap("确认注销", dialog())
        assertEquals("账号注销成功", toast())
        assertEquals("登录去广告", prompt())
        signIn("secret1", register = false)
        // Signing in after cancellation fails with the account-missing message.
        assertEquals("账号不存在", toast())
    }

    @Test
    fun feedbackReachesTheBackend() {
        signIn("secret1")
        drawer()
        tap(main.get().getString(R.string.feedback))
        val feedback = next(main.get(), XieUsbFeedbackActivity::class.java).second
        feedback.binding.etContent.setText("串口断开后无法重连")
        feedback.binding.btnSubmit.performClick()
        idle()
        // The backend keeps the submitted text, which is read back as the last feedback.
        assertEquals("串口断开后无法重连", Api.instance().lastFeedback())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun contactDialogCopiesTheEmail() {
        signIn("secret1")
        drawer()
        tap("联系我们")
        assertTrue("service@app-site.example" in Host.texts(dialog()))
        tap("复制邮箱", dialog())
        val clipboard = main.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the contact e-mail shown in the dialog on the clipboard.
        assertEquals("service@app-site.example", clipboard.primaryClip!!.getItemAt(0).text)
        tap(main.get().getString(R.string.feedback), dialog())
        // The dialog's feedback entry opens the feedback screen too.
        next(main.get(), XieUsbFeedbackActivity::class.java)
    }
}
