/*
 * Robolectric tests of the first-run consent flow and of the splash screen that only shows an ad.
 * They drive the app through Host: it starts intents, waits for conditions, finds the top dialog,
 * reads the texts in a view and clicks by text, and Host.next() gives the next started activity.
 * Consent stores a privacy time in MMKV and leads, through an ad-settings dialog, to MainActivity.
 * Refusal finishes the splash and starts nothing. A due splash ad makes MainActivity start the
 * splash in show_ad_only mode, which finishes without opening another screen.
 */
package cn.galrarex.usbdebug.ui.splash

import android.app.Activity
import cn.galrarex.usbdebug.Host
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class XieUsbSplashActivityTest {
    /**
     * A getter, so each use reads the current test's application, which Robolectric creates anew
     * for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** First run: the launcher activity shows the privacy dialog once the config is ready. */
    private fun firstRun(): Activity {
        // Starts the app the way the launcher does, from the package's launch intent.
        val splash = Host.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(splash is XieUsbSplashActivity)
        assertTrue(Host.waitFor { Host.topDialog() != null })
        assertTrue("《隐私政策》" in Host.texts(Host.topDialog()!!.window!!.decorView))
        return splash
    }

    @Test
    fun consentThenAdSettingsThenTheMainScreen() {
        firstRun()
        Host.click("同意")
        // A positive stored time shows that consent was recorded.
        assertTrue(MyApplication.getMMKV().decodeLong("privacy_policy_shown_time") > 0)
        assertTrue(Host.waitFor { Host.topDialog()?.let { "广告设置" in Host.texts(it.window!!.decorView) } == true })
        Host.click("确定")
        var main: Activity? = null
        assertTrue(Host.waitFor { Host.next()?.also { main = it } != null })
        assertTrue(main is MainActivity)
    }

    @Test
    fun refusalClosesTheApp() {
        val splash = firstRun()
        Host.click("不同意")
        assertTrue(splash.isFinishing)
        assertFalse(MyApplication.instance.policyAgreed)
        // Waits 3000 with a condition that never holds, so a delayed start would have its chance
        // to happen before the check that none did.
        Host.waitFor(3000) { false }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun showAdOnlyShowsTheAdAndReturnsToTheMainScreen() {
        MyApplication.instance.onPolicyAgreed()
        MyApplication.getMMKV().encode("ad_settings_shown_time", 1L)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // a splash ad is due: MainActivity.showAd() starts the splash for it on resume
        ReflectionHelpers.setField(main.get(), "waitingShowSplashAd", true)
        // Pausing and resuming runs onResume again, now with the flag set.
        main.pause().resume()
        val splash = Host.next()!!
        assertEquals(true, splash.intent.getBooleanExtra("show_ad_only", false))
        assertTrue(Host.waitFor { splash.isFinishing })
        assertTrue(MyApplication.instance.enterSplashAdShown)
        assertNull(shadowOf(app).nextStartedActivity)
        // Nothing else is started afterwards, and MainActivity stays open underneath.
        assertFalse(main.get().isFinishing)
    }
}
