/*
 * Covers the invite flow against the account backend reached through Api: the invite screen's
 * code, entering a code as a friend, the invite and award records, copying the code and sharing
 * it. setUp initialises MMKV, the activity holder and the Api with logging off and the policy
 * agreed, then loads the app config and drains the main looper. Screens are idled after they are
 * set up so work they post to the main looper has run before they are read. bEntersAsCode leaves A
 * signed in with B recorded as invited, which the record tests then read.
 */
package cn.galrarex.usbdebug.ui.invicode

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.signUp
import cn.wandersnail.commons.base.ActivityHolder
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import com.tencent.mmkv.MMKV
import k.InitConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The invite jobs with two new accounts: A invites, B enters A's code. */
@RunWith(RobolectricTestRunner::class)
class InviteTest {
    private val a = "a@example.com"
    private val b = "b@example.com"

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        ActivityHolder.init(app)
        Api.instance().initialize(app, "test", object : InitConfig {
            override fun logEnabled() = false
            override fun getMMKV(): MMKV = MMKV.defaultMMKV()
            override fun policyAgreed() = true
        })
        AppConfigHelper.load() // the config with the share URL and the WeChat app key
        // Runs what the setup posted to the main looper before any test starts.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openInvite() = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get().also { idle() }

    private fun shownCode(invite: InviteFriendActivity) = invite.findViewById<TextView>(R.id.tvCode)!!.text.toString()

    /** A signs up and reads the code off the invite screen; then B signs up and enters it (not through the screen). */
    private fun bEntersAsCode() {
        signUp(a)
        val screen = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().also { idle() }
        val code = shownCode(screen.get())
        screen.destroy() // A leaves the invite screen
        signUp(b)
        // B submits A's code straight through the Api, with no callback.
        Api.instance().setRegisterInviteCode(code, null as SimpleRespCallback?)
        // Signing A back in makes the later invite screens show A's records.
        signUp(a)
    }

    private fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        // Takes the intent the screen asked to start, checks its target class, then builds that
        // activity from the same intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun row(list: RecyclerView, i: Int): View {
        // The list gets an exact 1080 by 1920 pixel size and is laid out, since a RecyclerView
        // creates its row views during layout and would otherwise have no child to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(i)
    }

    /**
     * Collects texts depth-first in child order; any view that is not a TextView is treated as a
     * ViewGroup.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
    else (0 until (view as android.view.ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }

    @Test
    fun inviteScreenShowsTheAccountsCode() {
        signUp(a)
        val invite = openInvite()
        assertTrue(shownCode(invite).isNotEmpty())
        // The screen shows the code its view model holds.
        assertEquals(invite.viewModel.code.value, shownCode(invite))
    }

    @Test
    fun friendEntersTheCode() {
        signUp(a)
        val code = shownCode(openInvite())
        signUp(b)
        val input = Robolectric.buildActivity(InputInviteCodeActivity::class.java).setup().get()
        input.findViewById<EditText>(R.id.etCode)!!.setText(code)
        input.findViewById<View>(R.id.btnSubmit)!!.performClick()
        idle()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // A successful submit toasts and finishes the input screen.
        assertTrue(input.isFinishing)
    }

    @Test
    fun inviteRecordsListTheFriend() {
        val alone = Robolectric.buildActivity(InviteRecordActivity::class.java).setup()
        assertTrue(alone.get().isFinishing) // no invite screen open: nothing to read
        alone.destroy()
        bEntersAsCode()
        val invite = openInvite()
        invite.binding.tvInviteRecords.performClick()
        val records = next(invite, InviteRecordActivity::class.java)
        assertEquals(View.GONE, records.binding.tvEmpty.visibility)
        // The first record row names B, and the empty-state label is hidden.
        assertTrue(texts(row(records.binding.recyclerView, 0)).contains(b))
    }

    @Test
    fun awardRecordsShowTheDays() {
        bEntersAsCode()
        val invite = openInvite()
        invite.binding.tvAwardRecords.performClick()
        val awards = next(invite, InviteAwardRecordActivity::class.java)
        // The total matches the single registration reward of 3 days.
        assertTrue(texts(awards.binding.root).contains("累计获得3天VIP"))
        // The award row carries the action, the invitee and the granted days.
        assertTrue(texts(row(awards.binding.recyclerView, 0)).containsAll(listOf("注册", b, "+3.0天")))
    }

    @Test
    fun emptyCodeIsRefused() {
        signUp(b)
        val input = Robolectric.buildActivity(InputInviteCodeActivity::class.java).setup().get()
        input.findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        // Without a code the screen toasts and stays open.
        assertFalse(input.isFinishing)
    }

    @Test
    fun copyPutsTheCodeOnTheClipboard() {
        val signedOut = openInvite() // the invite info request fails: no code to copy
        val clipboard = signedOut.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        signedOut.binding.btnCopy.performClick()
        // Nothing reached the clipboard while signed out.
        assertFalse(clipboard.hasPrimaryClip())
        signUp(a)
        val invite = openInvite()
        invite.binding.btnCopy.performClick()
        // After sign-up the copied text equals the shown code.
        assertEquals(shownCode(invite), clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("邀请码已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareWithoutWeChatFailsAsTheSdkReports() {
        signUp(a)
        val invite = openInvite()
        assertEquals(View.VISIBLE, invite.binding.btnShare.visibility)
        ShadowLog.clear()
        invite.binding.btnShare.performClick()
        // The share click is judged by the SDK's log line, and no activity is started.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") })
        assertEquals(null, shadowOf(invite).nextStartedActivity)
    }
}
