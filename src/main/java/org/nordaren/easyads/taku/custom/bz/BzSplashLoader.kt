/*
 * Loads and shows a Beizi splash ad for the custom splash adapter. load creates the SplashAd on
 * the UI thread with a BzSplashAdListener that holds this loader, and isAdReady reports the ready
 * flag that load clears. show puts the ad into a container, and onDestroy cancels and releases it.
 */
package org.nordaren.easyads.taku.custom.bz

import android.app.Activity
import android.view.ViewGroup
import cn.wandersnail.commons.util.u0_2
import com.anythink.core.api.ATBiddingNotice
import com.beizi.fusion.BeiZis
import com.beizi.fusion.SplashAd
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.ThreadUtils
import org.nordaren.easyads.bean.ADN
import org.nordaren.easyads.taku.custom.BaseAdnSplashLoader

class BzSplashLoader : BaseAdnSplashLoader() {
    internal var ready = false
    private var notice: ATBiddingNotice? = null
    internal var splashAd: SplashAd? = null

    override fun adn(): ADN? {
        return adProvider?.media?.adnList?.find { it.name == "beizi" }
    }

    override fun biddingNotice(): ATBiddingNotice {
        // Until load's UI-thread task has run, notice is null, so a new BzBiddingNotice wraps the
        // current splashAd, which may still be null.
        return notice ?: BzBiddingNotice(splashAd)
    }

    override fun getNetworkSDKVersion(): String {
        // An empty string is returned when the Beizi SDK is absent, so BeiZis is never called.
        return if (EasyAds.isADNSdkExists("beizi")) BeiZis.getSdkVersion() else ""
    }

    override fun isAdReady(): Boolean {
        return ready
    }

    override fun load(localExtra: Map<String, Any>) {
        // A context that is not an Activity fails the load at once with code 1002, and no ad is
        // created.
        if (context !is Activity) {
            return callSuperLoadFail(1002, "context not activity")
        }
        ready = false
        ThreadUtils.runOnUIThreadByThreadPool {
            splashAd = SplashAd(context!!, null, adnSlotId, BzSplashAdListener(this), 5000L)
            // The timeout runnable starts before loadAd is issued.
            startTimeoutRunnable()
            logD("加载广告，width = $width，height = $height")
            splashAd!!.loadAd(u0_2.n(width), u0_2.n(height))
            // notice is assigned only after loadAd, inside the same UI task.
            notice = BzBiddingNotice(splashAd)
        }
    }

    override fun onDestroy(activity: Activity?) {
        super.onDestroy(activity)
        // After cancelling, the ad is dropped, so a later show does nothing.
        splashAd?.cancel(null)
        splashAd = null
    }

    override fun show(activity: Activity?, group: ViewGroup?) {
        if (group != null) {
            // Old views are removed so the ad view becomes the only child. A null group shows
            // nothing.
            group.removeAllViews()
            splashAd?.show(group)
        }
    }
}
