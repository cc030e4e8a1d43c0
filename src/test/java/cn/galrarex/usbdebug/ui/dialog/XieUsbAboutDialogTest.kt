/*
 * Shows the about dialog on a bare activity and checks that it displays the build's version name,
 * then follows its privacy entry into the privacy screen. There, the two ad switches must match
 * PrivacyMgr's state, and a click on each must flip the matching PrivacyMgr setting.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.galrarex.usbdebug.BuildConfig
import cn.galrarex.usbdebug.databinding.XieUsbAboutDialogBinding
import cn.galrarex.usbdebug.ui.main.XieUsbPrivacyActivity
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class XieUsbAboutDialogTest {
    @Test
    fun aboutShowsVersionAndItsPrivacyEntryOpensSwitchesThatChangePrivacyMgr() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = XieUsbAboutDialogBinding.inflate(activity.layoutInflater, null, false)
        XieUsbAboutDialog(activity, binding).show()
        assertEquals(BuildConfig.VERSION_NAME, binding.tvVersion.text.toString())

        // The privacy entry starts the privacy screen, which the test then builds from the
        // recorded intent.
        binding.tvPrivacy.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(XieUsbPrivacyActivity::class.java.name, intent.component!!.className)
        // Both flags are set before the screen is built, so both switches are expected to be
        // visible.
        PrivacyMgr.showPersonalAdsSetting = true
        PrivacyMgr.showAdUseLocationSetting = true
        val privacy = Robolectric.buildActivity(XieUsbPrivacyActivity::class.java, intent).setup().get()
        val personal = privacy.binding.switchPersonalAds
        val location = privacy.binding.switchAdUseLocation
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(personal.visibility, location.visibility))
        // Start state: personal ads on and location off, both in the switches and in PrivacyMgr.
        assertEquals(listOf(true, false), listOf(personal.isChecked, location.isChecked))
        assertEquals(listOf(true, false), listOf(PrivacyMgr.isPersonalAdsEnabled(), PrivacyMgr.isAdUseLocationEnabled()))

        // One click on each switch flips both settings.
        personal.performClick()
        location.performClick()
        assertEquals(listOf(false, true), listOf(PrivacyMgr.isPersonalAdsEnabled(), PrivacyMgr.isAdUseLocationEnabled()))
    }
}
