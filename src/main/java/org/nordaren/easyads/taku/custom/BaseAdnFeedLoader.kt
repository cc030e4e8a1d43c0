/*
 * Base adapter that loads native feed ads from a custom network inside Taku mediation.
 * loadCustomNetworkAd checks the slot ID, the provider, the network's init state, the passed
 * TakuFeedAd and a 10-second throttle, then calls the subclass's load. startBiddingRequest runs
 * the same path but sends results to the bidding listener. Each load reports at most one result,
 * and an optional main-thread timeout reports failure if nothing arrives first.
 */
package org.nordaren.easyads.taku.custom

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.BaseAd
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter
import java.util.UUID
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.taku.TakuAdProvider
import org.nordaren.easyads.taku.TakuFeedAd

abstract class BaseAdnFeedLoader : CustomNativeAdapter(), TaKuCustomAdLoader {
    /**
     * 组件上下文
     */
    protected var context: Context? = null

    /**
     * 广告位ID
     */
    protected var adnSlotId: String? = null

    /**
     * 已加载的广告
     */
    var takuFeedAd: TakuFeedAd? = null
        protected set

    /**
     * 加载是否失败
     */
    protected var loadFailed = false

    /**
     * 是否客户端竞价
     */
    protected var clientBidding = false
        private set
    /**
     * Set only by startBiddingRequest; when present, results go out as C2S bidding results.
     */
    private var biddingListener: ATBiddingListener? = null

    /**
     * 是否已返回竞价结果
     */
    protected var biddingResultNotified = false

    /**
     * 是否已回调广告加载结果
     */
    private var hasCallLoadResult = false
    protected var adProvider: TakuAdProvider? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reports failure -1 unless a result was already reported; the subclass's load is not stopped.
     */
    private val loadTimeoutRunnable = Runnable {
        logE("加载超时")
        callSuperLoadFail(-1, "广告加载超时")
    }

    open fun getTimeoutMillis() = 6000L

    abstract fun load(localExtra: Map<String, Any>)
    /**
     * Not called here: a subclass must start it and stop it with cancelLoadTimeoutRunnable. With
     * the default 6000 ms, failure is reported 6 s after this call.
     */
    protected fun startLoadTimeoutRunnable() {
        logD("startLoadTimeoutRunnable")
        handler.postDelayed(loadTimeoutRunnable, getTimeoutMillis())
    }

    override fun toString(): String {
        return "${adn()?.name}【${adn()?.id}】";
    }

    /**
     * Without a bidding listener nothing is sent, yet the load still counts as reported.
     */
    fun callSuperLoadSuccess(ad: BaseAd, bid: Double) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            val notice = biddingNotice()
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.success(
                    bid, UUID.randomUUID().toString(), notice, notice.noticePriceCurrency
                ), ad
            )
        }
    }

    fun callSuperLoadFail(errorCode: Int, errorMessage: String) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            // Without bidding the result goes to the load listener, as the success overload does.
            if (biddingListener == null) mLoadListener?.onAdLoadError("$errorCode", errorMessage)
            // The fail reason joins code and message, e.g. -1 | 广告加载超时.
            val notice = biddingNotice()
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail(
                    "$errorCode | $errorMessage", notice, notice.noticePriceCurrency
                ), null
            )
        }
        // Set even if a result was already reported.
        loadFailed = true
    }

    protected fun callSuperLoadSuccess() {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            mLoadListener?.onAdCacheLoaded()
        }
    }

    fun cancelLoadTimeoutRunnable() {
        logD("cancelLoadTimeoutRunnable")
        handler.removeCallbacks(loadTimeoutRunnable)
    }

    @CallSuper
    override fun destory() {
        // Also drops a pending timeout so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun getCodeId() = adnSlotId
    override fun getNetworkPlacementId() = adnSlotId
    override fun getNetworkName() = adn()?.name

    override fun loadCustomNetworkAd(context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>) {
        if (serverExtra.containsKey("slot_id")) {
            // The value must be a String, or the cast throws.
            adnSlotId = serverExtra.get("slot_id") as String
            if (EasyAds.adProvider !is TakuAdProvider) {
                mLoadListener?.onAdLoadError("9998", "TakuAdProvider实例为null")
                return
            }

            this.context = context
            adProvider = EasyAds.adProvider as TakuAdProvider
            val adnName = adn()?.name
            // Any init state other than 1 stops the load with error 9997.
            if (adProvider!!.getInitState(adnName ?: "") != 1) {
                logE("ADN【$adnName】SDK未初始化")
                mLoadListener?.onAdLoadError("9997", "ADN【$adnName】SDK未初始化")
                return
            }

            val ad =
                localExtra["inst_" + TakuFeedAd::class.java.name]
            if (ad == null || ad !is TakuFeedAd) {
                mLoadListener?.onAdLoadError("9996", "未传入TakuFeedAd实例")
                return
            }

            // Reset before the throttle check so its failure, and later results, are reported for
            // this load instead of being suppressed by the previous one.
            loadFailed = false
            takuFeedAd = ad
            biddingResultNotified = false
            hasCallLoadResult = false

            // 检查是否太频繁
            if (!adnName.isNullOrBlank() && !adnSlotId.isNullOrBlank()) {
                // Keyed by network name plus slot ID. For example, a last request at 1,000 ms and
                // now 8,000 ms gives 7,000 < 10,000, so the load fails with 9995. The time is
                // saved before load runs, so a failed load still blocks the next 10 s.
                val lastMillis = EasyAds.getMMKV().decodeLong("$adnName$adnSlotId", 0)
                if (System.currentTimeMillis() - lastMillis < 10000) {
                    callSuperLoadFail(9995, "广告请求太频繁")
                    return
                }
                EasyAds.getMMKV().encode("$adnName$adnSlotId", System.currentTimeMillis())
            }

            load(localExtra)
        } else {
            mLoadListener?.onAdLoadError("9999", "appId或广告位ID为空")
        }
    }

    @Suppress("AuxiliaryClassAppearInServer")
    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // Returns true at once. Early 9996 to 9999 errors still go to the load listener.
        clientBidding = true
        this.biddingListener = biddingListener
        loadCustomNetworkAd(context, serverExtra, localExtra)
        return true
    }
}
