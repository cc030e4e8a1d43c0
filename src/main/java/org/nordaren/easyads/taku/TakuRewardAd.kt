/*
 * Loads and shows a rewarded video through ATRewardVideoAd, using the first enabled placement in
 * provider.media.codeList that matches the orientation, the render type and, if given, the codeId.
 * doLoad builds the SDK object and a listener whose callbacks drive all later state. rewardValid
 * and videoPlayError record what happened during playback, and onAdClosed turns them into one
 * outcome for a RewardAdListener. With loadOnly the loaded ad is held until show() finds isReady
 * true; otherwise it is shown as soon as it loads. Load failure and close both null the listener,
 * so later callbacks reach nobody.
 */
package org.nordaren.easyads.taku

import androidx.activity.ComponentActivity

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.taku.bean.TakuCode

class TakuRewardAd(
    activity: ComponentActivity,
    provider: TakuAdProvider,
    val option: RewardAdOption
) : BaseTakuAd(activity, provider, option.listener) {
    /**
     * Null until doLoad builds it, and null again after destroy.
     */
    private var rewardAd: ATRewardVideoAd? = null
    /**
     * Set only by onReward and read at close, where a granted reward outranks a play error.
     */
    private var rewardValid = false
    private var videoPlayError = false

    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        adReady = false
        // All four SDK listeners are detached so no callback arriving after destroy can touch this
        // object.
        rewardAd?.setAdSourceStatusListener(null)
        rewardAd?.setAdDownloadListener(null)
        rewardAd?.setAdListener(null)
        rewardAd?.setAdMultipleLoadedListener(null)
        rewardAd = null
        listener = null
    }

    override fun doLoad() {
        // Reset on every load so a play failure from an earlier attempt cannot turn this close
        // into onVideoError.
        videoPlayError = false
        activity?.let { ctx ->
            val orientation = if (option.vertical) "reward_vertical" else "reward_landscape"
            var code: TakuCode? = null
            for (it in provider.media.codeList) {
                if (!it.enabled) continue
                // A null renderType on the option counts as 0, so it matches only codes whose
                // renderType is 0.
                if (it.type == orientation && (option.renderType ?: 0) == it.renderType) {
                    // A blank codeId accepts the first match in list order; otherwise the
                    // placementId must be equal.
                    if (option.codeId.isNullOrBlank() || it.placementId == option.codeId) {
                        code = it
                        break
                    }
                }
            }
            val codeId = code?.placementId
            // With no match, or a match with a blank placementId, the load ends here and no SDK
            // object is created.
            if (codeId.isNullOrBlank()) {
                onLoadFail("没有可用广告位")
                return
            }
            rewardAd = ATRewardVideoAd(ctx, codeId).apply {
                setAdSourceStatusListener(ATAdSourceStatusListenerImpl(this@TakuRewardAd))
                setAdListener(object : ATRewardVideoListener {
                    override fun onReward(info: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onReward")
                        // The reward is only recorded here; it is reported to the listener when
                        // the ad closes.
                        rewardValid = true
                    }

                    override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onRewardedVideoAdClosed")
                        onAdClosed()
                    }

                    override fun onRewardedVideoAdFailed(error: AdError?) {
                        onLoadFail("onRewardedVideoAdFailed，$error")
                    }

                    override fun onRewardedVideoAdLoaded() {
                        EasyAds.logger.d("${logPrefix()} onRewardedVideoAdLoaded")
                        // onLoad fires before the ad is held or shown, and onRenderSuccess fires
                        // after.
                        listener?.onLoad(this@TakuRewardAd)
                        if (option.loadOnly) {
                            adReady = true
                        } else {
                            showAd(ctx)
                        }
                        listener?.onRenderSuccess(this@TakuRewardAd)
                    }

                    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onRewardedVideoAdPlayClicked")
                        listener?.onClicked(this@TakuRewardAd)
                    }

                    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onRewardedVideoAdPlayEnd")
                    }

                    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
                        EasyAds.logger.e("${logPrefix()} onRewardedVideoAdPlayFailed")
                        option.loadingMask?.dismiss()
                        // Lets onAdClosed report onVideoError, unless a reward was already
                        // granted.
                        videoPlayError = true
                    }

                    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
                        EasyAds.logger.d("${logPrefix()} onRewardedVideoAdPlayStart，${formatATAdInfo(info)}，eCPM：${formatEcpm(info?.ecpm, info?.currency)}")
                        option.loadingMask?.dismiss()
                        // Clears readiness on play start, so isReady turns false and the same ad
                        // cannot be shown a second time.
                        adReady = false
                        listener?.onShow(this@TakuRewardAd)
                        provider.saveDisplayTime(orientation)
                    }
                })
            }
            // The mask is shown only when the ad will show right after loading; play start, play
            // failure or load failure dismiss it.
            if (!option.loadOnly) {
                option.loadingMask?.show()
            }
            // load is called only after the listeners are attached, so no callback is missed.
            rewardAd!!.load()
        } ?: onLoadFail()
    }

    /**
     * Setting loadFailed makes showAd and isReady refuse from then on, and the listener is dropped
     * after one onLoadFail.
     */
    private fun onLoadFail(error: String? = null) {
        error?.let {
            EasyAds.logger.e("${logPrefix()} $it")
        }
        option.loadingMask?.dismiss()
        listener?.onLoadFail(this)
        listener = null
        loadFailed = true
    }

    private fun showAd(activity: ComponentActivity) {
        if (loadFailed) return
        rewardAd?.show(activity)
        adReady = false
    }

    override fun isReady(): Boolean {
        // All three must hold: loaded in loadOnly mode, the SDK reports the ad ready, and no load
        // failure.
        return adReady && rewardAd?.isAdReady == true && !loadFailed
    }

    override fun show() {
        if (isReady()) {
            activity?.let {
                showAd(it)
            }
        }
    }

    /**
     * Priority is reward, then play error, then skip, so a rewarded run that also logged a play
     * failure still reports onRewardArrived. A listener that is not a RewardAdListener gets only
     * onClose. Nulling the listener makes a second close report nothing.
     */
    private fun onAdClosed() {
        listener?.let {
            if (it is RewardAdListener) {
                if (rewardValid) {
                    it.onRewardArrived(this)
                } else if (videoPlayError) {
                    it.onVideoError(this)
                } else {
                    it.onSkip(this)
                }
            }
            it.onClose(this)
            listener = null
        }
    }
}
