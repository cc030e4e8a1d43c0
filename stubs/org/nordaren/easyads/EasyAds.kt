// Stand-in for the ad library org.nordaren.easyads (not served): one plain ad service, no ad network; it fills every request at once with a blank ad.
package org.nordaren.easyads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.AdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption

/**
 * Callbacks come on the caller's thread, before the show call returns: onCreate, onRenderSuccess,
 * then (unless load only) onShow; every kind but the feed then closes at once (a reward ad first
 * reports its reward). A request is refused with onLoadFail(null) before [init], or when the
 * config says no ads may show and the option doesn't force it.
 */
object EasyAds {
    val logger = Logger()
    private var config: EasyAdsConfig? = null

    fun init(config: EasyAdsConfig) {
        this.config = config
        logger.enabled = config.isLogEnabled
    }

    fun showFeed(activity: Activity, container: ViewGroup, option: FeedAdOption) {
        val width = if (option.width > 0) option.width else ViewGroup.LayoutParams.MATCH_PARENT
        // a blank feed ad is 100 dp high
        load(activity, option, container, ViewGroup.LayoutParams(width, ScreenUtils.dpToPx(100f)))
    }

    fun showSplash(activity: Activity, container: ViewGroup, option: SplashAdOption) {
        val height = if (option.height > 0) option.height else ViewGroup.LayoutParams.MATCH_PARENT
        load(activity, option, container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    fun showFullVideo(activity: Activity, option: FullVideoAdOption) = load(activity, option, null, null)

    fun showInterstitial(activity: Activity, option: InterstitialAdOption) = load(activity, option, null, null)

    fun showReward(activity: Activity, option: RewardAdOption) = load(activity, option, null, null)

    private fun load(activity: Activity, option: AdOption, container: ViewGroup?, params: ViewGroup.LayoutParams?) {
        val config = config
        if (config == null || !option.forceShow && !config.canShowAd()) {
            logger.d("${option.javaClass.simpleName} refused: ${if (config == null) "not initialized" else "ads are off"}")
            option.listener?.onLoadFail(null)
            return
        }
        BlankAd(activity, option, container, params).load()
    }

    class Logger {
        var enabled = false

        fun d(msg: String) {
            if (enabled) Log.d("EasyAds", msg)
        }

        fun e(msg: String) {
            if (enabled) Log.e("EasyAds", msg)
        }
    }

    /**
     * Shown, it puts a plain grey view into its container (feed, splash), which destroy() takes out.
     */
    private class BlankAd(
        private val activity: Activity,
        private val option: AdOption,
        private val container: ViewGroup?,
        private val params: ViewGroup.LayoutParams?
    ) : IAd {
        private var listener = option.listener
        private var ready = false
        private var view: View? = null

        fun load() {
            listener?.onCreate(this)
            ready = true
            listener?.onRenderSuccess(this)
            if (!option.loadOnly) show()
        }

        override fun isReady() = ready

        override fun show() {
            if (!ready) return
            ready = false
            if (container != null) {
                view = View(activity).also {
                    it.setBackgroundColor(0xFFB0BEC5.toInt())
                    container.addView(it, params)
                }
            }
            logger.d("${option.javaClass.simpleName} shown")
            listener?.onShow(this)
            // listener is read again each time: a callback may destroy the ad
            if (option !is FeedAdOption) {
                (listener as? RewardAdListener)?.onRewardArrived(this)
                listener?.onClose(this)
            }
        }

        override fun destroy() {
            listener = null
            ready = false
            view?.let { container?.removeView(it) }
            view = null
        }
    }
}
