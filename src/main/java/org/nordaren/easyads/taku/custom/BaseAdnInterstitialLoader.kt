/*
 * Base for custom interstitial adapters that load ads from another network's SDK within TaKu
 * mediation. Both startBiddingRequest (client bidding, which keeps the listener) and a direct
 * loadCustomNetworkAd call run the same checks on slot, provider, SDK init state and request rate
 * before handing off to the subclass's load. The subclass reports back through callSuperLoadFail
 * or a callSuperLoadSuccess overload. Only the first report per load is delivered.
 */
package org.nordaren.easyads.taku.custom

import android.content.Context

import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter

import java.util.UUID

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.taku.TakuAdProvider

abstract class BaseAdnInterstitialLoader : CustomInterstitialAdapter(), TaKuCustomAdLoader {
    /**
     * Shared by all three result methods and cleared only after the init check passes, so later or
     * duplicate results of one load are dropped.
     */
    private var hasCallLoadResult = false
    protected var adnSlotId: String? = null
    protected var context: Context? = null
    protected var adProvider: TakuAdProvider? = null
    protected var loadFailed = false
    protected var biddingResultNotified = false
    /**
     * Becomes true once startBiddingRequest is used, and nothing in this class sets it back.
     */
    var clientBidding = false
        private set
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
        // Returns true at once; the bidding outcome arrives later through the stored listener.
        loadCustomNetworkAd(context, serverExtra, localExtra)
        return true
    }

    override fun loadCustomNetworkAd(context: Context, serverExtra: Map<String, Any>, localExtra: Map<String, Any>) {
        // Failures before the rate check go straight to the load listener, even when a bidding
        // listener is held.
        if (!serverExtra.containsKey("slot_id")) {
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
        loadFailed = false
        biddingResultNotified = false
        hasCallLoadResult = false
        if (!adnName.isNullOrBlank() && !adnSlotId.isNullOrBlank()) {
            // A missing entry reads as 0, so a first request passes. Example: last load at 1000 ms
            // and now 8000 ms gives 7000, which is below 10000, so the request fails with 9995.
            // The time is stored before load runs, so a load that later fails still counts.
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
        // Set even when a result was already reported, so a late failure still marks the load as
        // failed.
        loadFailed = true
    }

    /**
     * Sends a bidding win with a random token to the bidding listener only. Without a listener
     * nothing is sent, but the flag is still set, so a later call to the no-argument overload does
     * nothing.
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
