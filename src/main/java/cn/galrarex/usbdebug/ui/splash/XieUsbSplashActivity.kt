/*
 * Entry screen that gets the privacy policy agreed, shows the ad-settings dialog at most once,
 * then shows a splash ad and moves on to MainActivity. On a first run it polls AppConfigHelper on
 * an IO thread for up to 5 seconds before showing the policy dialog. If the config is not ready by
 * then, it shows a network error and finishes. The loaded SplashAd is kept in a field so the
 * lifecycle overrides can forward events to it and destroy it.
 */
package cn.galrarex.usbdebug.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import cn.wandersnail.ad.core.SplashAd
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.widget.dialog.DefaultAlertDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.databinding.XieUsbSplashActivityBinding
import cn.galrarex.usbdebug.model.SplashAdHelper
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbBaseSimpleBindingActivity
import cn.galrarex.usbdebug.ui.dialog.XieUsbPrivacyPolicyDialog
import cn.galrarex.usbdebug.ui.main.MainActivity
import cn.galrarex.usbdebug.util.Utils
import cn.galrarex.usbdebug.R
import io.reactivex.schedulers.Schedulers

@SuppressLint("CustomSplashScreen")
class XieUsbSplashActivity : XieUsbBaseSimpleBindingActivity<XieUsbSplashActivityBinding>() {
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    var splashAd: SplashAd? = null

    /**
     * Runs when the splash ad flow finishes, and always finishes this screen.
     */
    internal fun navigate() {
        // Started only to show the ad (MainActivity.showAd): the main screen is already open.
        if (!intent.getBooleanExtra(AppConstants.SHOW_AD_ONLY, false)) Utils.startActivity(this, Intent(this, MainActivity::class.java))
        finish()
    }

    private fun showAd(delay: Boolean) {
        val startTime = System.currentTimeMillis()
        MyApplication.instance.getClientIpGeo {
            // With delay the wait is a fixed 1500 ms. Without it, the wait is what remains of 500
            // ms after the geo lookup: a 200 ms lookup leaves 300 ms, and a 700 ms lookup gives
            // -200, which posts at once.
            val delayMillis = if (delay) 1500L else 500 - (System.currentTimeMillis() - startTime)
            handler.postDelayed({
                // The first lambda stores the loaded ad so the lifecycle overrides reach it, and
                // the second lambda moves on to navigate.
                SplashAdHelper.showSplashAd(this, binding.adContainer, ScreenUtils.getScreenHeight(), false, 5000, {
                    splashAd = it.ad
                }, {
                    navigate()
                })
            }, delayMillis)
        }
    }

    private fun showAdSettings(delay: Boolean) {
        val mmkv = MyApplication.getMMKV()
        // A stored time of 0 or less means the ad-settings dialog has never been shown, so it
        // appears only until a timestamp is saved, and only when ads are allowed.
        if (mmkv.decodeLong(AppConstants.AD_SETTINGS_SHOWN_TIME) <= 0 && MyApplication.instance.canShowAd()) {
            PrivacyMgr.showAdSettingsDialog(this) {
                showAd(delay)
                // The timestamp is saved only after the dialog's callback fires, so a dialog that
                // is never closed is shown again on the next launch.
                mmkv.encode(AppConstants.AD_SETTINGS_SHOWN_TIME, System.currentTimeMillis())
            }
        } else {
            showAd(delay)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.xie_usb_splash_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MyApplication.instance.policyAgreed) {
            // The policy was agreed on an earlier run, so the config wait is skipped and the ad
            // uses the short delay.
            showAdSettings(false)
        } else {
            val dialog = XieUsbPrivacyPolicyDialog(this)
            dialog.setCallback { result ->
                if (result) {
                    MyApplication.instance.onPolicyAgreed()
                    showAdSettings(true)
                } else {
                    finish()
                }
            }
            Schedulers.io().scheduleDirect {
                // 等待配置加载完成，最多5秒
                val startTime = System.currentTimeMillis()
                // Polls every 100 ms and stops after about 5000 ms even if the config is still not
                // ready.
                while (!AppConfigHelper.isReady() && System.currentTimeMillis() - startTime < 5000) {
                    try {
                        Thread.sleep(100)
                    } catch (ignore: Throwable) {

                    }
                }
                runOnUiThread {
                    // Readiness is checked again because the loop may have ended by timing out.
                    if (AppConfigHelper.isReady()) {
                        dialog.show()
                    } else {
                        DefaultAlertDialog(this)
                            .setMessage("首次使用需要联网初始化，当前网络异常，请稍后重试")
                            .setPositiveButton(R.string.ok) {
                                finish()
                            }
                            .setCancelable(false)
                            .show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The ad is released before the activity tears down.
        splashAd?.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Home key events are consumed so the splash screen cannot be left through them.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The ad is told about each lifecycle change, and receives none before it has loaded.
        splashAd?.onActivityPause()
    }

    override fun onRestart() {
        super.onRestart()
        splashAd?.onActivityRestart()
    }

    override fun onResume() {
        super.onResume()
        splashAd?.onActivityResume()
    }

    override fun onStop() {
        super.onStop()
        splashAd?.onActivityStop()
    }
}
