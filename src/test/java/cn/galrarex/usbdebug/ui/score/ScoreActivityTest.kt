/*
 * Robolectric tests of the review-for-reward screen. setUp signs a user up, passes ScoreActivity a
 * ScoreSubmitConfig as JSON in EXTRA_CONFIG, and types review text. Submitting is refused until
 * the user has gone to a market from the screen. After that, submitting and confirming shows a
 * success toast and the in-review label.
 */
package cn.galrarex.usbdebug.ui.score

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.signUp
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A signed-in user writes a review for 7 VIP days; nothing is in review yet. */
@RunWith(RobolectricTestRunner::class)
class ScoreActivityTest {
    private lateinit var activity: ScoreActivity

    @Before
    fun setUp() {
        signUp("fan@example.com")
        // With no review records, tvInReview starts hidden, as the second test checks first.
        val config = ScoreSubmitConfig().apply { awardVipDays = 7; enabled = true; reviewRecords = null }
        val intent = Intent(RuntimeEnvironment.getApplication(), ScoreActivity::class.java)
            .putExtra(ScoreActivity.EXTRA_CONFIG, MyApplication.gson.toJson(config))
        activity = Robolectric.buildActivity(ScoreActivity::class.java, intent).setup().get()
        // Drains the main looper so work posted while the screen opened has run before the text is
        // typed.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.etContent)!!.setText("串口调试很好用")
    }

    @Test
    fun submitBeforeOpeningAMarketIsRefused() {
        activity.binding.btnSubmit.performClick()
        // The text is already filled in, so this refusal comes only from no market having been
        // opened yet.
        assertEquals("请先前往选择的应用市场评论再返回提交", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun afterTheMarketTheReviewShowsAsInProgress() {
        val inReview = activity.findViewById<View>(R.id.tvInReview)!!
        // awardVipDays = 7 turns into this reward text.
        assertEquals("7天VIP时长", activity.findViewById<TextView>(R.id.tvReward)!!.text)
        assertEquals(View.GONE, inReview.visibility)
        activity.binding.btnGoComment.performClick()
        // btnGoComment starts an activity aimed at one market's package. Robolectric only records
        // that intent, so the test stays on this screen.
        assertEquals("com.huawei.appmarket", shadowOf(activity).nextStartedActivity.`package`)
        activity.binding.btnSubmit.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the dialog submits the review; idle lets the response arrive before the toast
        // and the label are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, inReview.visibility)
    }
}
