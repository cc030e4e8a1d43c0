/*
 * Loads and shows a full-screen video ad through the Taku interstitial SDK for one
 * FullVideoAdOption. doLoad picks a placement from the provider's media code list, creates an
 * ATInterstitial, attaches a listener that forwards SDK events to the inherited listener, and
 * starts the load. With loadOnly the ad waits in a ready state until show() is called. Otherwise
 * it is shown as soon as it loads, behind a loading mask that is dismissed on show, on failure or
 * on destroy. The inherited adReady, loadFailed and listener fields carry state between the SDK
 * callbacks and the public calls.
 */
package org.nordaren.easyads.taku

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.FullVideoAdOption

internal class TakuFullInterstitialAd(
    activity: ComponentActivity,
    provider: TakuAdProvider,
    val option: FullVideoAdOption
) : BaseTakuAd(activity, provider, option.listener) {

    /**
     * Assigned in doLoad and stays null when no placement matches, so every use is a safe call or
     * comes right after the assignment.
     */
    private var interstitialAd: ATInterstitial? = null

    /**
     * Notifies the listener once and then clears it, so later SDK events reach no one, and sets
     * loadFailed so that showAd refuses to run. A null err skips the log, as happens when the
     * activity is already gone.
     */
    private fun onLoadFail(err: String?) {
        option.loadingMask?.dismiss()
        err?.let { EasyAds.logger.e("${logPrefix()} $err") }
        listener?.onLoadFail(this)
        listener = null
        loadFailed = true
    }

    /**
     * adReady is cleared right after the show request, so isReady turns false and a second show()
     * does nothing until another load-only success.
     */
    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) return
        interstitialAd?.show(activity)
        adReady = false
    }

    /**
     * Detaches all four SDK listeners so the SDK no longer calls back into this object; the
     * ATInterstitial reference itself is not cleared.
     */
    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        adReady = false
        interstitialAd?.run {
            setAdSourceStatusListener(null)
            setAdDownloadListener(null)
            setAdListener(null)
            setAdMultipleLoadedListener(null)
        }
        // The detached listeners can no longer dismiss the loading mask, so it goes here.
        option.loadingMask?.dismiss()
        listener = null
    }

    override fun doLoad() {
        // The activity may already be gone at load time; failing without a message still reports
        // to the listener.
        val activity = activity ?: return onLoadFail(null)
        val type = if (option.vertical) "full_video_vertical" else "full_video_landscape"
        // Takes the first enabled code that matches the orientation type and the renderType (a
        // null option renderType counts as 0), and when codeId is given, that exact placementId.
        // Example: vertical true, renderType null and a blank codeId select the first enabled
        // full_video_vertical entry with renderType 0.
        val code = provider.media.codeList.firstOrNull {
            it.enabled && it.type == type && (option.renderType ?: 0) == it.renderType &&
                    (option.codeId.isNullOrBlank() || it.placementId == option.codeId)
        }?.placementId
        if (code.isNullOrBlank()) return onLoadFail("没有可用广告位")
        interstitialAd = ATInterstitial(activity, code)
        interstitialAd!!.setAdSourceStatusListener(ATAdSourceStatusListenerImpl(this))
        interstitialAd!!.setAdListener(object : ATInterstitialExListener {
            override fun onDeeplinkCallback(info: ATAdInfo?, isSuccess: Boolean) {
                EasyAds.logger.d("${logPrefix()} onDeeplinkCallback，isSuccess = $isSuccess")
            }

            override fun onDownloadConfirm(
                context: Context?,
                info: ATAdInfo?,
                networkConfirmInfo: ATNetworkConfirmInfo?
            ) {
                EasyAds.logger.d("${logPrefix()} onDownloadConfirm")
            }

            override fun onInterstitialAdClicked(info: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdClicked")
                listener?.onClicked(this@TakuFullInterstitialAd)
            }

            override fun onInterstitialAdClose(info: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdClose")
                listener?.onClose(this@TakuFullInterstitialAd)
            }

            override fun onInterstitialAdLoadFail(error: AdError?) {
                EasyAds.logger.e("${logPrefix()} onInterstitialAdLoadFail，$error")
                onLoadFail(error?.toString())
            }

            override fun onInterstitialAdLoaded() {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdLoaded")
                listener?.onLoad(this@TakuFullInterstitialAd)
                // In load-only mode the ad is held for a later show(); otherwise it is shown at
                // once on the activity captured when the load began.
                if (option.loadOnly) {
                    adReady = true
                    // 不论是否 loadOnly，都需要回调 onRenderSuccess
                    listener?.onRenderSuccess(this@TakuFullInterstitialAd)
                } else {
                    listener?.onRenderSuccess(this@TakuFullInterstitialAd)
                    showAd(activity)
                }
            }

            override fun onInterstitialAdShow(info: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdShow，${formatATAdInfo(info)}，eCPM：${formatEcpm(info?.ecpm, info?.currency)}")
                option.loadingMask?.dismiss()
                listener?.onShow(this@TakuFullInterstitialAd)
                // The display is recorded under the orientation-specific type string chosen in
                // doLoad.
                provider.saveDisplayTime(type)
                // Cleared again on the SDK show event, so isReady is false after any display.
                adReady = false
            }

            override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdVideoEnd")
            }

            override fun onInterstitialAdVideoError(error: AdError?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdVideoError，$error")
            }

            override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
                EasyAds.logger.d("${logPrefix()} onInterstitialAdVideoStart")
            }
        })

        // The mask covers only the immediate-show path; a load-only request loads without it.
        if (!option.loadOnly) option.loadingMask?.show()
        interstitialAd!!.load()
    }

    /**
     * True only after a load-only success that has not yet been shown, failed or destroyed, and
     * only while the SDK also reports the ad as ready.
     */
    override val isReady: Boolean
        get() = adReady && (interstitialAd?.isAdReady == true) && !loadFailed

    /**
     * Runs the inherited handling first, then detaches the SDK listeners when the owning lifecycle
     * ends.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()
    }

    /**
     * Has no effect unless isReady; in the immediate-show path the load callback has already shown
     * the ad.
     */
    override fun show() {
        if (isReady) {
            activity?.let { showAd(it) }
        }
    }

}
