/*
 * Loads and shows a Beizi interstitial for Taku. load needs an Activity context. Inside
 * ThreadUtils.runOnUIThreadByThreadPool it builds the InterstitialAd with a listener, starts the
 * request and then creates the bidding notice for that ad. The listener reports success with the
 * ecpm clamped at zero and failure with a generic message, while shown, close and click are only
 * logged.
 */
package org.nordaren.easyads.taku.custom.bz

import android.app.Activity
import com.anythink.core.api.ATBiddingNotice
import com.beizi.fusion.BeiZis
import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.InterstitialAdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.ThreadUtils
import org.nordaren.easyads.bean.ADN
import org.nordaren.easyads.taku.custom.BaseAdnInterstitialLoader
import kotlin.math.max

class BzInterstitialLoader : BaseAdnInterstitialLoader() {

    var interstitialAd: InterstitialAd? = null

    private var notice: ATBiddingNotice? = null

    override fun adn(): ADN? {
        return getAdProvider()?.media?.adnList?.firstOrNull { it.name == "beizi" }
    }

    override fun biddingNotice(): ATBiddingNotice {
        // Before load sets notice, a new notice is built on the current interstitialAd; if that ad
        // is null, its calls send nothing.
        return notice ?: BzBiddingNotice(interstitialAd)
    }

    override fun destory() {
        super.destory()
        interstitialAd?.destroy()
    }

    override fun isAdReady(): Boolean {
        // Stays false until an ad object exists, then follows the SDK's isLoaded.
        return if (interstitialAd == null) false else interstitialAd!!.isLoaded()
    }

    override fun getNetworkSDKVersion() = if (EasyAds.isADNSdkExists("beizi")) BeiZis.getSdkVersion() else ""

    override fun load(localExtra: Map<String, Any>) {
        if (context !is Activity) {
            logE("context is not Activity")
            callSuperLoadFail(111, "context is not Activity")
            return
        }
        ThreadUtils.runOnUIThreadByThreadPool {
            interstitialAd = InterstitialAd(context, adnSlotId, object : InterstitialAdListener {
                override fun onAdLoaded() {
                    logD("onAdLoaded")
                    // ecpm is in cents, and a null ad counts as 0; a negative value such as -5 is
                    // clamped to 0.0.
                    callSuperLoadSuccess(max((interstitialAd?.ecpm ?: 0).toDouble(), 0.0))
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    logE("onAdFailedToLoad，code = $errorCode")
                    callSuperLoadFail(errorCode, "加载失败")
                }

                override fun onAdShown() {
                    logD("onAdShown")
                }

                override fun onAdClosed() {
                    logD("onAdClosed")
                }

                override fun onAdClick() {
                    logD("onAdClick")
                }
            }, 5000, 0)
            interstitialAd?.setAdVersion(1)
            interstitialAd?.loadAd()
            // notice is set only after loadAd has been called, so a biddingNotice call made
            // earlier goes through the fallback.
            notice = BzBiddingNotice(interstitialAd)
        }
    }

    override fun show(activity: Activity) {
        // Shows on the UI thread against the given activity; nothing happens if no ad has been
        // built.
        ThreadUtils.runOnUIThread { interstitialAd?.showAd(activity) }
    }
}
