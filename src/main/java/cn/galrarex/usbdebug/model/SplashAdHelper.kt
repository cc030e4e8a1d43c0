package cn.galrarex.usbdebug.model

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.galrarex.usbdebug.MyApplication
import cn.wandersnail.ad.core.AdStateListener
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.ad.core.SplashAd
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * The older screens' ad calls, in the old ad layer's types, served by the same ad library as
 * [AdHelper]. [onLoaded] gets the ad as soon as it exists. The Boolean flags, the timeouts and the
 * platform are taken as the callers pass them; the library fills at once and needs none of them.
 */
object SplashAdHelper {
    class Loaded<T>(val ad: T)

    /**
     * [onFinish] always runs once: when the ad closes or when none can be had. A shown splash ad
     * is remembered in [MyApplication.enterSplashAdShown].
     */
    fun showSplashAd(activity: Activity, container: ViewGroup, height: Int, flag: Boolean, timeoutMillis: Int,
                     onLoaded: (Loaded<SplashAd>) -> Unit, onFinish: () -> Unit) {
        EasyAds.showSplash(activity, container, SplashAdOption().apply {
            this.height = height
            listener = object : SimpleAdListener() {
                override fun onCreate(ad: IAd) = onLoaded(Loaded(SplashAd(ad)))

                override fun onShow(ad: IAd) {
                    MyApplication.instance.enterSplashAdShown = true
                }

                override fun onClose(ad: IAd) = onFinish()

                override fun onLoadFail(ad: IAd?) = onFinish()
            }
        })
    }

    fun loadBanner(activity: Activity, container: ViewGroup, flag: Boolean, timeoutMillis: Int,
                   onLoaded: (Loaded<BannerAd>) -> Unit, listener: AdStateListener, platform: String?) {
        EasyAds.showFeed(activity, container, FeedAdOption().apply {
            setListener(stateListener(listener) { onLoaded(Loaded(BannerAd(it))) })
        })
    }

    /**
     * The ad renders into an ad view of its own: [NativeAd.Listener.onCached] hands it over and
     * [NativeAd.show] puts it on the page.
     */
    fun loadNative(activity: Activity, width: Int, flag: Boolean, count: Int, timeoutMillis: Int,
                   onLoaded: (Loaded<NativeAd>) -> Unit, listener: NativeAd.Listener, platform: String?) {
        val adView = FrameLayout(activity)
        EasyAds.showFeed(activity, adView, FeedAdOption().apply {
            setWidth(width)
            loadOnly = true
            setListener(object : SimpleAdListener() {
                override fun onCreate(ad: IAd) = onLoaded(Loaded(NativeAd(ad)))

                override fun onRenderSuccess(ad: IAd) {
                    listener.onLoad(listOf(NativeAd.Ad()))
                    listener.onCached(adView)
                }

                override fun onShow(ad: IAd) = listener.onShow(adView)

                override fun onClose(ad: IAd) = listener.onClosed(adView)

                override fun onLoadFail(ad: IAd?) = listener.onFail()
            })
        })
    }

    fun loadInterstitial(activity: Activity, flag: Boolean, flag2: Boolean, flag3: Boolean, timeoutMillis: Int,
                         onLoaded: (Loaded<InstlAd>) -> Unit, listener: AdStateListener, platform: String?) {
        EasyAds.showInterstitial(activity, InterstitialAdOption().apply {
            setListener(stateListener(listener) { onLoaded(Loaded(InstlAd(it))) })
        })
    }

    private fun stateListener(listener: AdStateListener, created: (IAd) -> Unit) = object : SimpleAdListener() {
        override fun onCreate(ad: IAd) = created(ad)

        override fun onShow(ad: IAd) = listener.onShow()

        override fun onClose(ad: IAd) = listener.onDismiss()

        override fun onLoadFail(ad: IAd?) = listener.onLoadFail()
    }
}
