/*
 * Loads a Beizi template-rendered feed ad for Taku and wraps the returned view in BzFeedExpressAd.
 * load requires an Activity context. Inside ThreadUtils.runOnUIThreadByThreadPool it starts the
 * load timeout, builds the NativeAd with a listener, creates the bidding notice and requests the
 * ad at the chosen width. The listener cancels the timeout on either outcome and forwards shown,
 * click and close events to the wrapper built on success. nativeAd and adView are shared by the
 * listener, destory and the lifecycle hooks.
 */
package org.nordaren.easyads.taku.custom.bz

import android.app.Activity
import android.view.View
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.u0_2
import com.anythink.core.api.ATBiddingNotice
import com.beizi.fusion.BeiZis
import com.beizi.fusion.NativeAd
import com.beizi.fusion.NativeAdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.ThreadUtils
import org.nordaren.easyads.bean.ADN
import org.nordaren.easyads.taku.custom.BaseAdnFeedLoader
import kotlin.math.max

/**
 * 倍孜信息流广告加载器
 * 支持的广告样式：模板渲染
 */
class BzFeedLoader : BaseAdnFeedLoader() {

    private var notice: ATBiddingNotice? = null
    var nativeAd: NativeAd? = null
    var adView: View? = null

    override fun adn(): ADN? {
        // Picks the first configured network named beizi; the result is null when the provider,
        // media or list is missing or nothing matches.
        return getAdProvider()?.media?.adnList?.firstOrNull { it.name == "beizi" }
    }

    override fun load(localExtra: Map<String, Any>) {
        // Failing here with code 111 happens before anything is created, so nativeAd and notice
        // stay null.
        if (context !is Activity) {
            logE("context is not Activity")
            callSuperLoadFail(111, "context is not Activity")
            return
        }
        ThreadUtils.runOnUIThreadByThreadPool {
            startLoadTimeoutRunnable()
            // Holds the wrapper created in onAdLoaded; click, shown and close events that arrive
            // before success see null and are dropped.
            var expressAd: BzFeedExpressAd? = null
            nativeAd =
                NativeAd(
                    (context as Activity),
                    adnSlotId,
                    object : NativeAdListener {
                        override fun onAdLoaded(view: View?) {
                            // ecpm is in cents, so 1500 logs ¥15.00.
                            logD("onAdLoaded，ecpm = ¥${String.format("%.2f", (nativeAd?.ecpm ?: 0) / 100f)}")
                            cancelLoadTimeoutRunnable()
                            // Either a null view or a cleared nativeAd ends the load as a failure
                            // with code 111.
                            if (view == null || nativeAd == null) {
                                callSuperLoadFail(111, "view = null")
                                return
                            }
                            adView = view
                            expressAd = BzFeedExpressAd(this@BzFeedLoader, adView!!)
                            // The bid is ecpm in cents clamped at zero, so a negative ecpm such as
                            // -1 is reported as 0.0.
                            callSuperLoadSuccess(
                                expressAd!!,
                                max(nativeAd?.run { ecpm.toDouble() } ?: 0.0, 0.0)
                            )
                        }

                        override fun onAdFailed(errorCode: Int) {
                            // Known SDK codes map to fixed messages and any other code gets a
                            // generic one, while the original code is still passed to
                            // callSuperLoadFail.
                            var errorMessage = when (errorCode) {
                                10000 -> "广告未初始化或初始化失败"
                                10001 -> "配置文件错误"
                                9999 -> "广告请求超时"
                                10100 -> "未发现此广告位"
                                10110 -> "广告类型不匹配"
                                10120 -> "广告请求时间过短"
                                3 -> "广告未填充"
                                10150 -> "没有广告位信息"
                                else -> "加载失败"
                            }
                            logE("onAdFailed，code = $errorCode，msg = $errorMessage")
                            cancelLoadTimeoutRunnable()
                            callSuperLoadFail(errorCode, errorMessage)
                        }

                        override fun onAdClosed() {
                            logD("onAdClosed")
                        }

                        // Only this view-taking close variant marks a dislike on the wrapper and
                        // closes the Taku feed ad; the no-argument variant above only logs.
                        override fun onAdClosed(view: View?) {
                            logD("onAdClosed")
                            expressAd?.notifyAdDislikeClick()
                            takuFeedAd?.onClose(view)
                        }

                        override fun onAdClick() {
                            expressAd?.notifyAdClicked()
                        }

                        override fun onAdShown() {
                            logD("onAdShown")
                            expressAd?.notifyAdImpression()
                        }
                    }, 5000, 1
                )
            // If key_width is missing, the lookup gives "null", which fails toInt(), so the width
            // falls back to the screen width. The height is passed as 0.
            val expectWidth: Int =
                kotlin.runCatching { localExtra["key_width"].toString().toInt() }
                    .getOrElse { ScreenUtils.width() }
            // The notice is created before loadAd, so it wraps the same NativeAd instance that is
            // being loaded.
            notice = BzBiddingNotice(nativeAd)
            nativeAd?.loadAd(expectWidth.toFloat(), 0f)
        }
    }

    override fun getNetworkSDKVersion() = if (EasyAds.isADNSdkExists("beizi")) BeiZis.getSdkVersion() else ""

    override fun biddingNotice(): ATBiddingNotice {
        // Before load has built a notice, a fresh one is made on the current nativeAd; if that is
        // null, the notice's calls send nothing.
        return notice ?: BzBiddingNotice(nativeAd)
    }

    /**
     * Releases the view and the SDK ad, then nulls both so that pause, resume and a second call
     * leave the old ad alone. This is reached from onDestroy and from BzFeedExpressAd.destroy.
     */
    override fun destory() {
        super.destory()
        adView?.let { u0_2.p(it) }
        nativeAd?.destroy()
        nativeAd = null
        adView = null
    }

    override fun onPause(activity: Activity?) {
        super.onPause(activity)
        nativeAd?.pause()
    }

    override fun onResume(activity: Activity?) {
        super.onResume(activity)
        nativeAd?.resume()
    }

    override fun onDestroy(activity: Activity?) {
        super.onDestroy(activity)
        destory()
    }
}
