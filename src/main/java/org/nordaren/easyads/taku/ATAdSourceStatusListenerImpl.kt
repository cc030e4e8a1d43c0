/*
 * Receives the Taku SDK's per-ad-source status callbacks for one BaseTakuAd and turns them into
 * log lines, using that ad's log prefix and its network and eCPM formatters. Attempt callbacks are
 * ignored. Failures go to the error log with the SDK error, and fills go to the debug log with the
 * formatted price. Bidding and ordinary load callbacks are handled the same way and differ only in
 * the message label.
 */
package org.nordaren.easyads.taku

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import org.nordaren.easyads.EasyAds

class ATAdSourceStatusListenerImpl(
    private val takuAd: BaseTakuAd
) : ATAdSourceStatusListener {
    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {
    }
    override fun onAdSourceBiddingFail(info: ATAdInfo?, e: AdError?) {
        EasyAds.logger.e("${takuAd.logPrefix()} 竞价资源加载失败，${takuAd.formatATAdInfo(info)}，error = $e")
    }
    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        EasyAds.logger.d("${takuAd.logPrefix()} 竞价资源加载成功，${takuAd.formatATAdInfo(info)}，eCPM：${takuAd.formatEcpm(info?.ecpm, info?.currency)}")
    }
    override fun onAdSourceAttempt(info: ATAdInfo?) {
    }
    override fun onAdSourceLoadFail(info: ATAdInfo?, e: AdError?) {
        EasyAds.logger.e("${takuAd.logPrefix()} 资源加载失败，${takuAd.formatATAdInfo(info)}，error = $e")
    }
    override fun onAdSourceLoadFilled(info: ATAdInfo?) {
        EasyAds.logger.d("${takuAd.logPrefix()} 资源加载成功，${takuAd.formatATAdInfo(info)}，eCPM：${takuAd.formatEcpm(info?.ecpm, info?.currency)}")
    }
}
