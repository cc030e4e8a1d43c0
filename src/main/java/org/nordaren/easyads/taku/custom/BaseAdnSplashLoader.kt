/*
 * Base for custom splash adapters that load ads from another network's SDK within TaKu mediation.
 * Both startBiddingRequest and a direct loadCustomNetworkAd call check slot, provider, SDK init
 * state and a 10-second per-slot rate limit, resolve the splash width and height, then call the
 * subclass's load. The subclass arms a 6-second main-thread timeout with startTimeoutRunnable and
 * disarms it with cancelTimeoutRunnable. Results go through callSuperLoadFail or a
 * callSuperLoadSuccess overload, and only the first per load is delivered.
 */
package org.nordaren.easyads.taku.custom

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.annotation.CallSuper

import cn.wandersnail.commons.util.ScreenUtils

import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter

import java.util.UUID

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.taku.TakuAdProvider

abstract class BaseAdnSplashLoader : CustomSplashAdapter(), TaKuCustomAdLoader {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted on the main looper. Because it reports through callSuperLoadFail, its -1 failure is
     * dropped if a result was already delivered, yet loadFailed is still set.
     */
    private val timeoutRunnable = Runnable {
        logE("加载超时")
        callSuperLoadFail(-1, "广告加载超时")
    }

    protected var adnSlotId: String? = null
    protected var context: Context? = null
    protected var adProvider: TakuAdProvider? = null
    /**
     * Set in loadCustomNetworkAd before load runs, either from localExtra or from the screen size.
     */
    protected var width = 0
    protected var height = 0
    protected var loadFailed = false
    private var hasCallLoadResult = false
    protected var biddingResultNotified = false
    var clientBidding = false
        private set
    /**
     * Non-null only in client bidding; it decides whether failures go to it or to the load
     * listener.
     */
    private var biddingListener: ATBiddingListener? = null

    abstract fun load(localExtra: Map<String, Any>)

    override fun startBiddingRequest(
        context: Context,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>,
        biddingListener: ATBiddingListener?
    ): Boolean {
        clientBidding = true
        this.biddingListener = biddingListener
        loadCustomNetworkAd(context, serverExtra, localExtra)
        return true
    }

    override fun loadCustomNetworkAd(context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>) {
        if (!serverExtra.containsKey("slot_id")) {
            // Failures before the rate check go straight to the load listener, even when a bidding
            // listener is held.
            mLoadListener.onAdLoadError("9999", "appId或广告位ID为空")
            return
        }
        adnSlotId = serverExtra["slot_id"] as String
        this.context = context
        val provider = (EasyAds.adProvider as? TakuAdProvider) ?: kotlin.run {
            mLoadListener?.onAdLoadError("9998", "TakuAdProvider实例为null")
            return
        }
        adProvider = provider
        val adnName = adn()?.name
        if (provider.getInitState(adnName ?: "") != 1) {
            logE("ADN【${adnName}】SDK未初始化")
            mLoadListener?.onAdLoadError("9997", "ADN【${adnName}】SDK未初始化")
            return
        }
        // 未传入尺寸或无法解析时使用屏幕尺寸
        height = try {
            // A missing key throws at !! and a non-integer such as "1080.0" throws in toInt, so
            // either case falls back. Example: "1080" gives 1080.
            localExtra["key_height"]!!.toString().toInt()
        } catch (e: Throwable) {
            ScreenUtils.height()
        }
        width = try {
            localExtra["key_width"]!!.toString().toInt()
        } catch (e: Throwable) {
            ScreenUtils.width()
        }
        loadFailed = false
        biddingResultNotified = false
        hasCallLoadResult = false
        if (!adnName.isNullOrBlank() && !adnSlotId.isNullOrBlank()) {
            // The key joins network name and slot, and a missing entry reads as 0. Example: last
            // load at 1000 ms and now 8000 ms gives 7000, which is below 10000, so the request
            // fails with 9995. The time is stored before load runs.
            val lastLoadTime = EasyAds.getMMKV().decodeLong(adnName + adnSlotId!!, 0L)
            // 10秒内不允许重复请求
            if (System.currentTimeMillis() - lastLoadTime < 10000) {
                callSuperLoadFail(9995, "广告请求太频繁")
                return
            }
            EasyAds.getMMKV().encode(adnName + adnSlotId!!, System.currentTimeMillis())
        }
        load(localExtra)
    }

    protected fun startTimeoutRunnable() {
        logD("startLoadTimeoutRunnable")
        // Posting twice without cancelling queues two runs, and cancelTimeoutRunnable removes
        // both.
        handler.postDelayed(timeoutRunnable, 6000)
    }

    /**
     * Call this once the network responds, so the timeout cannot later mark the load as failed.
     */
    fun cancelTimeoutRunnable() {
        logD("cancelLoadTimeoutRunnable")
        handler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Only the first result per load is reported; under bidding the code and message travel
     * together as "code | msg".
     */
    fun callSuperLoadFail(code: Int, msg: String) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            // Without bidding the result goes to the load listener, as the success overload does.
            if (biddingListener == null) mLoadListener?.onAdLoadError("$code", msg)
            val notice = biddingNotice()
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.fail(
                    "$code | $msg",
                    notice,
                    notice.noticePriceCurrency
                ), null
            )
        }
        loadFailed = true
    }

    /**
     * Sends a bidding win with a random token only when a bidding listener exists. In every case
     * it sets the flag, so a later no-argument call does nothing.
     */
    fun callSuperLoadSuccess(price: Double) {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            val notice = biddingNotice()
            biddingListener?.onC2SBiddingResultWithCache(
                ATBiddingResult.success(
                    price,
                    UUID.randomUUID().toString(),
                    notice,
                    notice.noticePriceCurrency
                ), null
            )
        }
    }

    fun callSuperLoadSuccess() {
        if (!hasCallLoadResult) {
            hasCallLoadResult = true
            mLoadListener?.onAdCacheLoaded()
        }
    }

    @CallSuper
    override fun destory() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun getNetworkName(): String? {
        return adn()?.name
    }

    override fun getNetworkPlacementId(): String? {
        return adnSlotId
    }

    override val codeId: String?
        get() = adnSlotId

    override fun toString(): String {
        return "${adn()?.name}【${adn()?.id}】"
    }

    override fun logD(msg: String) {
        super.logD(msg)
    }

    override fun logE(msg: String) {
        super.logE(msg)
    }

}
