/*
 * Loads a splash ad with ATSplashAd into the given container, using the first enabled "splash"
 * placement that matches the render type and, if given, the codeId. It ties showing and finishing
 * to the lifecycle through the onPause, onResume and onDestroy overrides. If the ad loads while
 * the app is in the background, showAd stores the ad and onResume shows it later. Both a dismiss
 * and a resume go through jump: needJump makes finishing wait for the foreground, and
 * hasHandleJump makes onFinish run once. finishCallback gets false on load failure or true on
 * finish, then it is nulled.
 */
package org.nordaren.easyads.taku

import android.app.Activity
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

import cn.wandersnail.commons.util.ScreenUtils

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.taku.bean.TakuCode

class TakuSplashAd(
    activity: ComponentActivity,
    private val container: ViewGroup,
    provider: TakuAdProvider,
    private val option: SplashAdOption
) : BaseTakuAd(
    activity, provider, option.listener
) {
    private var splashAd: ATSplashAd? = null
    /**
     * Invoked once, with false from onLoadFail or true from onFinish, then cleared; destroy clears
     * it without invoking it.
     */
    private var finishCallback: ((success: Boolean) -> Unit)? = option.onFinish

    /**
     * 是否在前台
     */
    private var inForeBackground = true

    /**
     * 是否要显示广告
     */
    private var needShowSplashAd = false

    /**
     * 是否需要跳转。如果为true，表示当前位于前台，可以执行跳转逻辑（走到这一步说明已经显示了广告）。如果为false，表示当前处于后台，需要暂存跳转标志。
     */
    private var needJump = false

    /**
     * 是否已经处理过跳转
     */
    private var hasHandleJump = false

    /**
     * Unregisters the observer, empties the container and detaches the SDK listeners; a pending
     * finishCallback is dropped without being called.
     */
    override fun destroy() {
        EasyAds.logger.d("${logPrefix()} destroy")
        unregisterLifecycleObserver()
        container.removeAllViews()
        splashAd?.let {
            it.setAdListener(null)
            it.setAdDownloadListener(null)
            it.setAdSourceStatusListener(null)
        }
        adReady = false
        finishCallback = null
        listener = null
    }

    override fun doLoad() {
        activity?.let { ctx ->
            var code: TakuCode? = null

            for (it in provider.media.codeList) {
                if (!it.enabled) continue
                if (it.type == "splash") {
                    // A null renderType on the option is compared as 0.
                    if ((option.renderType ?: 0) == it.renderType) {
                        // A blank codeId takes the first matching placement in list order.
                        if (option.codeId.isNullOrBlank() || it.placementId == option.codeId) {
                            code = it
                            break
                        }
                    }
                }
            }
            val codeId = code?.placementId
            // onLoadFail runs first, so the callback gets false even though this path only logs
            // the reason.
            if (codeId.isNullOrBlank()) {
                onLoadFail()
                EasyAds.logger.e("${logPrefix()} 没有可用广告位")
                return
            }

            splashAd = ATSplashAd(ctx, codeId, object : ATSplashAdListener {
                override fun onAdClick(info: ATAdInfo?) {
                    EasyAds.logger.d("${logPrefix()} onAdClick")
                    listener?.onClicked(this@TakuSplashAd)
                }

                override fun onAdDismiss(info: ATAdInfo?, extra: ATSplashAdExtraInfo?) {
                    // dismissType only chooses the log message; every case goes on to onClose and
                    // jump.
                    when (extra?.dismissType) {
                        2 -> {
                            EasyAds.logger.d("${logPrefix()} onAdDismiss，点击跳过")
                        }

                        3 -> {
                            EasyAds.logger.d("${logPrefix()} onAdDismiss，倒计时结束")
                        }

                        4 -> {
                            EasyAds.logger.d("${logPrefix()} onAdDismiss，点击跳转")
                        }

                        99 -> {
                            EasyAds.logger.d("${logPrefix()} onAdDismiss，展示失败")
                        }

                        else -> {
                            EasyAds.logger.d("${logPrefix()} onAdDismiss，dismissType = ${extra?.dismissType}")
                        }
                    }
                    listener?.onClose(this@TakuSplashAd)
                    // Finishes at once if in the foreground; otherwise the finish waits for
                    // onResume.
                    jump()
                }

                override fun onAdLoadTimeout() {
                    EasyAds.logger.e("${logPrefix()} onAdLoadTimeout")
                    // A timeout is handled the same way as having no ad.
                    onLoadFail()
                }

                override fun onAdLoaded(isTimeout: Boolean) {
                    EasyAds.logger.d("${logPrefix()} onAdLoaded，isTimeout：$isTimeout")
                    listener?.onLoad(this@TakuSplashAd)
                    if (option.loadOnly) {
                        adReady = true
                    } else {
                        // showAd may defer the display if the app is in the background at this
                        // moment.
                        showAd(ctx)
                    }
                    listener?.onRenderSuccess(this@TakuSplashAd)
                }

                override fun onAdShow(info: ATAdInfo?) {
                    EasyAds.logger.d("${logPrefix()} onAdShow，${formatATAdInfo(info)}，eCPM：${formatEcpm(info?.ecpm, info?.currency)}")
                    listener?.onShow(this@TakuSplashAd)
                    provider.saveDisplayTime("splash")
                    // Cleared after display so isReady is false and a later show() finishes
                    // instead of showing again.
                    adReady = false
                }

                override fun onNoAdError(error: AdError?) {
                    EasyAds.logger.e("${logPrefix()} onNoAdError，$error")
                    onLoadFail()
                }
            }, 5000).apply {
                setAdSourceStatusListener(ATAdSourceStatusListenerImpl(this@TakuSplashAd))
            }
            // The width comes from the screen and the height from option.height.
            val extra: MutableMap<String, Any> = HashMap<String, Any>()
            // 开屏的尺寸
            extra["key_width"] = ScreenUtils.width()
            extra["key_height"] = option.height
            splashAd!!.setLocalExtra(extra)
            // 开始加载广告
            if (!isReady()) {
                splashAd!!.loadAd()
            }
            // 注册生命周期监听
            registerLifecycleObserver()
        } ?: onLoadFail()
    }

    /**
     * Reports false to finishCallback and sets loadFailed, which blocks showAd and isReady.
     */
    private fun onLoadFail() {
        unregisterLifecycleObserver() // 加载就失败了，生命周期监听不需要了
        listener?.onLoadFail(this)
        listener = null
        finishCallback?.invoke(false)
        finishCallback = null
        loadFailed = true
    }

    private fun showAd(activity: Activity) {
        if (loadFailed) return

        if (inForeBackground) {
            // The container is emptied first so only the new ad view sits in it.
            container.removeAllViews()
            splashAd?.let {
                // If the SDK is not ready, nothing is shown, but adReady is still cleared.
                if (it.isAdReady) {
                    it.show(activity, container)
                }
            }
            adReady = false
        } else {
            adReady = true // 暂存adReady
            needShowSplashAd = true // 标记为要显示，在onResume中显示
            EasyAds.logger.d("${logPrefix()} 当前不是前台，标记应用进入前台时显示")
        }
    }

    override fun isReady(): Boolean {
        return adReady && splashAd?.isAdReady == true && !loadFailed
    }

    override fun show() {
        // In the background, onResume will call show() again once the app returns to the front.
        if (!inForeBackground) {
            needShowSplashAd = true
            EasyAds.logger.d("${logPrefix()} 当前不是前台，标记应用进入前台时显示")
            return
        }
        val act = activity
        // If no ad is ready or there is no activity, the splash finishes at once with true so the
        // caller can move on; a finishing or destroyed activity gets neither a show nor a finish.
        if (isReady() && act != null) {
            if (!act.isFinishing && !act.isDestroyed) {
                showAd(act)
            }
        } else {
            onFinish()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clearing needJump makes a dismiss that arrives in the background wait instead of
        // finishing.
        inForeBackground = false
        needJump = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        inForeBackground = true
        // Runs a jump that was deferred when the ad dismissed while the app was in the background.
        if (needJump) {
            jump()
        }
        // Once in the foreground, the next dismiss finishes right away.
        needJump = true
        if (needShowSplashAd) {
            needShowSplashAd = false
            // inForeBackground is now true, so show() goes on to display the stored ad.
            show()
        }
    }

    /**
     * Unregisters the observer, calls finishCallback with true and drops both callbacks.
     */
    private fun onFinish() {
        unregisterLifecycleObserver() // 广告结束了，生命周期监听不需要了
        finishCallback?.invoke(true)
        finishCallback = null
        listener = null
    }

    /**
     * 跳转逻辑
     */
    private fun jump() {
        // For example, the user taps the ad, onPause sets needJump to false, and the ad dismisses
        // in the background; this branch sets needJump to true and returns, and onResume then
        // calls jump again, which finishes.
        if (!needJump) {
            needJump = true
            return
        }
        // Guards against a dismiss and a resume both reaching this point, so onFinish runs once.
        if (!hasHandleJump) {
            hasHandleJump = true
            onFinish()
        }
    }
}
