/*
 * Shows a native feed ad from the com.anythink SDK inside a container that is inflated into the
 * host ViewGroup and kept hidden until an ad is displayed. doLoad picks a matching feed code,
 * builds an ATNative request with size extras and starts it. When the ad loads, its callback
 * stores the NativeAd, attaches impression, click and close listeners, and then either marks the
 * ad ready (loadOnly) or renders it at once through showAd. show() renders only while isReady
 * holds. Pause and resume are forwarded to the stored ad, and destroy detaches listeners and
 * clears the rendered views.
 */
package org.nordaren.easyads.taku

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner

import cn.wandersnail.commons.util.ScreenUtils

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativeView
import com.anythink.nativead.api.NativeAd

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAds.logger
import org.nordaren.easyads.option.FeedAdOption

class TakuFeedAd(
    activity: ComponentActivity,
    container: ViewGroup,
    provider: TakuAdProvider,
    private val option: FeedAdOption,
) : BaseTakuAd(activity, provider, option.listener) {

    /**
     * The layout is inflated with attachToRoot false and then added explicitly in init, sized
     * MATCH_PARENT by WRAP_CONTENT.
     */
    private val adContainer =
        activity.layoutInflater.inflate(R.layout.easyads_taku_nativead_container, container, false)
    private val nativeView = adContainer.findViewById<ATNativeView>(R.id.nativeAdView)
    private val selfRenderView = adContainer.findViewById<View>(R.id.selfRenderView)

    /**
     * atNative is created again on each doLoad, and nativeAd holds only the latest loaded ad.
     */
    private var atNative: ATNative? = null
    private var nativeAd: NativeAd? = null

    init {
        container.addView(adContainer, MATCH_PARENT, WRAP_CONTENT)
        val top = adContainer.findViewById<TextView>(R.id.top)
        val bottom = adContainer.findViewById<TextView>(R.id.bottom)
        // A blank indicator text hides both labels; otherwise the text is framed by arrow lines
        // above and below the ad.
        if (option.adIndicatorContent.isNotBlank()) {
            top.text =
                "↓↓↓↓↓↓↓↓  ${option.adIndicatorContent}  ↓↓↓↓↓↓↓↓"
            bottom.text = "↑↑↑↑↑↑↑↑  ${option.adIndicatorContent}  ↑↑↑↑↑↑↑↑"
        } else {
            top.isGone = true
            bottom.isGone = true
        }
        // The container stays hidden until showAd, so a failed or load-only request leaves no
        // empty block in the host layout.
        adContainer.isGone = true
    }

    /**
     * The listener is cleared after the failure is reported, so later SDK callbacks reach no one;
     * loadFailed then blocks both showAd and isReady.
     */
    private fun onLoadFail(msg: String?) {
        msg?.let { logger.e("${logPrefix()} $it") }
        listener?.onLoadFail(this)
        listener = null
        loadFailed = true
    }

    private fun showAd() {
        val act = activity
        if (loadFailed || act == null) {
            return
        }
        adContainer.isGone = false
        // Clearing nativeView first removes any earlier ad's views before the new one is rendered.
        nativeView.removeAllViews()
        nativeAd?.let { ad ->
            var info: ATNativePrepareExInfo? = null
            // A rendering exception is only logged; prepare still runs on nativeView with whatever
            // info was created.
            try {
                info = ATNativePrepareExInfo()
                if (ad.isNativeExpress) {
                    ad.renderAdContainer(nativeView, null)
                } else {
                    SelfRenderViewUtil.bindSelfRenderView(act, ad.adMaterial, selfRenderView, info)
                    ad.renderAdContainer(nativeView, selfRenderView)
                }
            } catch (e: Exception) {
                logger.e("${logPrefix()} 展示异常：${e.message}")
            }
            ad.prepare(nativeView, info)
        }
        // Clearing adReady makes a later show() do nothing until another load-only request sets it
        // again.
        adReady = false
    }

    override fun destroy() {
        logger.d("${logPrefix()} destroy")
        // atNative itself is kept; only its listeners are removed, so late SDK callbacks are not
        // delivered here.
        nativeAd?.destory()
        nativeAd = null
        atNative?.run {
            setAdListener(null)
            setAdSourceStatusListener(null)
            setAdMultipleLoadedListener(null)
        }
        listener = null
        adReady = false
        nativeView.removeAllViews()
    }

    override fun doLoad() {
        val activity = activity
        if (activity == null) {
            onLoadFail(null)
            return
        }
        // A null renderType counts as 0, and a null or blank codeId accepts any placement; for
        // example, renderType 1 with codeId "" takes the first enabled feed code whose renderType
        // is 1.
        var code = provider.media.codeList.firstOrNull {
            it.enabled && it.type == "feed" && it.renderType == (option.renderType ?: 0)
                    && (option.codeId == null || option.codeId!!.isBlank() || it.placementId == option.codeId)
        }
        // A matching code with a blank placementId is treated the same as having no match.
        if (code == null || code.placementId.isBlank()) {
            onLoadFail("没有可用广告位")
            return
        }
        atNative = ATNative(activity, code.placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoadFail(error: AdError?) {
                onLoadFail("onNativeAdLoadFail: $error")
            }

            override fun onNativeAdLoaded() {
                val ad = atNative?.nativeAd
                // A load callback without an ad returns silently, and no failure is reported.
                if (ad == null) {
                    return
                }
                logger.d("${logPrefix()} onNativeAdLoaded，是否模版广告：${ad.isNativeExpress}，${formatATAdInfo(ad.adInfo)}")
                // A template ad renders itself, so only a self-rendered ad shows the self-render view.
                selfRenderView.isGone = ad.isNativeExpress
                listener?.onLoad(this@TakuFeedAd)
                // The previous ad is destroyed before it is replaced, so only one NativeAd is ever
                // held.
                nativeAd?.destory()
                nativeAd = ad
                ad.setNativeEventListener(object : ATNativeEventExListener {
                    override fun onAdImpressed(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                        logger.d("${logPrefix()} onAdImpressed，${formatATAdInfo(atAdInfo)}，eCPM：${formatEcpm(atAdInfo?.ecpm, atAdInfo?.currency)}")
                        // After an impression isReady turns false, and the feed display time is
                        // recorded with the provider.
                        adReady = false
                        listener?.onShow(this@TakuFeedAd)
                        provider.saveDisplayTime("feed")
                    }

                    override fun onAdVideoStart(atNativeAdView: ATNativeAdView?) {
                        logger.d("${logPrefix()} onAdVideoStart")
                    }

                    override fun onAdVideoEnd(atNativeAdView: ATNativeAdView?) {
                        logger.d("${logPrefix()} onAdVideoEnd")
                    }

                    override fun onAdVideoProgress(atNativeAdView: ATNativeAdView?, progress: Int) {
                        logger.d("${logPrefix()} onAdVideoProgress，progress = $progress")
                    }

                    override fun onAdClicked(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                        logger.d("${logPrefix()} onAdClicked")
                        listener?.onClicked(this@TakuFeedAd)
                    }

                    override fun onDeeplinkCallback(
                        atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?, isSuccess: Boolean,
                    ) {
                        logger.d("${logPrefix()} onDeeplinkCallback，isSuccess = $isSuccess")
                    }
                })
                ad.setDislikeCallbackListener(object : ATNativeDislikeListener() {
                    override fun onAdCloseButtonClick(atNativeAdView: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                        logger.d("${logPrefix()} onDislikeCallback")
                        listener?.onDislike(this@TakuFeedAd, "不喜欢")
                    }
                })
                listener?.onRenderSuccess(this@TakuFeedAd)
                // In load-only mode the ad stays hidden until show() is called.
                if (option.loadOnly) {
                    adReady = true
                    return
                }
                showAd()
            }
        })
        atNative!!.setAdSourceStatusListener(ATAdSourceStatusListenerImpl(this))
        var width = option.width
        // A width of zero or below falls back to the screen width.
        if (width <= 0) {
            width = ScreenUtils.width()
        }
        // The height is three quarters of the width using integer division; a width of 1080 gives
        // 810, and 1001 gives 750.
        val high = width * 3 / 4
        // Local extras handed to the ad networks for sizing the native ad
        val map = hashMapOf<String, Any>()
        map["key_width"] = width
        map["key_height"] = high
        map["tt_image_height"] = 0
        // The gdt height extra is added only when that network's SDK is present.
        if (EasyAds.isADNSdkExists("gdt")) {
            map["gdtad_height"] = -2
        }
        // This instance is also passed in the extras, under a key built from the class's full
        // name.
        map["inst_" + TakuFeedAd::class.java.name] = this
        atNative!!.setLocalExtra(map)
        atNative!!.makeAdRequest()
        logger.d("${logPrefix()} 发起广告请求，width = $width，height = $high")
    }

    override fun isReady(): Boolean {
        // All three conditions must hold: a load-only load has completed, the SDK reports the ad
        // as ready, and no failure has occurred.
        return adReady && atNative?.checkAdStatus()?.isReady == true && !loadFailed
    }

    /**
     * The close is forwarded only when the view is a direct child of nativeView; any other view,
     * or null, is ignored.
     */
    fun onClose(view: View?) {
        for (idx in 0 until nativeView.childCount) {
            if (nativeView.getChildAt(idx) == view) {
                listener?.onClose(this)
                break
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The pause is forwarded to the ad after the base class has handled it.
        nativeAd?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        nativeAd?.onResume()
    }

    override fun show() {
        // Calling show() before the ad is ready does nothing; it does not queue a later show.
        if (isReady()) {
            showAd()
        }
    }
}
