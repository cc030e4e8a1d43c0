/*
 * Starts the application the manifest declares under Robolectric and checks one consent switch.
 * Before onPolicyAgreed, no client id is stored and an interstitial request fails. After it, the
 * id exists and the ad shows. adAnswer turns the ad listener's callbacks into a string the
 * assertions compare.
 */
package cn.galrarex.usbdebug

import android.app.Activity
import android.os.Looper
import cn.galrarex.usbdebug.model.AdHelper
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.wandersnail.internal.utils.SysInfoUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.InterstitialAdOption
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's application starts; what needs consent waits for it. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    private fun adAnswer(activity: Activity): String {
        // Read right after showInterstitial returns, so only callbacks fired by then count;
        // otherwise the answer stays "none".
        var answer = "none"
        AdHelper.showInterstitial(activity, InterstitialAdOption().apply {
            setListener(object : SimpleAdListener() {
                override fun onShow(ad: IAd) {
                    answer = "shown"
                }

                override fun onLoadFail(ad: IAd?) {
                    answer = "refused"
                }
            })
        })
        return answer
    }

    @Test
    fun consentStartsThePolicyDependentInit() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // Runs what startup posted to the main thread, so the readiness checks below see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppConfigHelper.isReady())
        assertTrue(MyApplication.instance.canShowAd())
        // A bare Activity is enough to host the interstitial request.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertFalse(app.policyAgreed)
        assertNull(SysInfoUtil.getClientIdFromSharedPreferences(app))
        assertEquals("refused", adAnswer(activity))

        app.onPolicyAgreed()
        // Agreeing stores a positive timestamp under this key.
        assertTrue(MyApplication.getMMKV().decodeLong("privacy_policy_shown_time") > 0)
        assertNotNull(SysInfoUtil.getClientIdFromSharedPreferences(app))
        assertEquals("shown", adAnswer(activity))
    }
}
