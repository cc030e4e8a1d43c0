/*
 * Reports Taku bidding outcomes back to a Beizi splash, native or interstitial ad held in ad.
 * Prices arrive in RMB cents, as getNoticePriceCurrency declares, and are logged in yuan through
 * formatPrice. notifyBidWin and notifyBidLoss each build a string map, log the result, post the
 * SDK call to the thread pool and then clear ad. Because ad is cleared, an instance reports at
 * most one outcome; notifyBidDisplay does nothing.
 */
package org.nordaren.easyads.taku.custom.bz

import android.annotation.SuppressLint
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingNotice
import com.anythink.core.api.ATInitMediation
import com.beizi.fusion.InterstitialAd
import com.beizi.fusion.NativeAd
import com.beizi.fusion.SplashAd
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.ThreadUtils

class BzBiddingNotice(var ad: Any?) : ATBiddingNotice {

    /**
     * Converts cents to yuan with two decimals, so 1234.0 becomes "12.34"; the decimal mark
     * follows the device's default locale.
     */
    @SuppressLint("DefaultLocale")
    private fun formatPrice(price: Double) = String.format("%.2f", price / 100)

    /**
     * 表示ecpm价格的单位，参考: [com.anythink.core.api.ATAdConst.CURRENCY]
     */
    override fun getNoticePriceCurrency(): ATAdConst.CURRENCY? {
        // Declaring cents here is why formatPrice divides every price by 100.
        return ATAdConst.CURRENCY.RMB_CENT
    }

    /**
     * 竞胜，回传当前广告ecpm信息
     * @param winnerPrice 竞胜方广告出价
     * @param extInfo 竞胜方广告的其他扩展信息
     */
    override fun notifyBidWin(winnerPrice: Double, secondPrice: Double, extInfo: Map<String, Any>?) {
        val map = hashMapOf<String, String>()
        // toInt truncates toward zero, so a price of 1234.9 cents is sent as "1234".
        map["winPrice"] = winnerPrice.toInt().toString()
        map["highestLossPrice"] = secondPrice.toInt().toString()
        EasyAds.logger.d("倍孜[${ad?.javaClass?.simpleName}]竞价获胜，竞胜价：¥${formatPrice(winnerPrice)}，二价：¥${formatPrice(secondPrice)}")
        // ad is cleared right after dispatching, so the task keeps its own reference
        val adToNotify = ad
        // The three type checks are independent, and the branch matching the ad's type sends the
        // map. An exception from the SDK call is swallowed, so the pool task ends quietly.
        ThreadUtils.runOnThreadPool {
            if (adToNotify is SplashAd) {
                try {
                    adToNotify.sendWinNotificationWithInfo(map)
                } catch (ignore: Exception) {
                }
            }
            if (adToNotify is NativeAd) {
                try {
                    adToNotify.sendWinNotificationWithInfo(map)
                } catch (ignore: Exception) {
                }
            }
            if (adToNotify is InterstitialAd) {
                try {
                    adToNotify.sendWinNotificationWithInfo(map)
                } catch (ignore: Exception) {
                }
            }
        }
        // After this ad is null, so a later win or loss call logs null and its task sends nothing.
        ad = null
    }

    /**
     * 竞败，回传当前广告ecpm信息
     * @param lossCode 竞败原因
     * @param winnerPrice 竞胜方广告出价
     * @param extInfo 竞胜方广告的其他扩展信息
     */
    override fun notifyBidLoss(lossCode: String, winnerPrice: Double, extInfo: Map<String, Any>?) {
        // The loser's own bid is read from the ad's ecpm. Any other type gives 0, logged as ¥0.00,
        // and that includes null after an earlier notice.
        val price = when (ad) {
            is SplashAd -> (ad as SplashAd).ecpm
            is NativeAd -> (ad as NativeAd).ecpm
            is InterstitialAd -> (ad as InterstitialAd).ecpm
            else -> 0
        }
        EasyAds.logger.d("倍孜[${ad?.javaClass?.simpleName}]竞价失败，原因：${lossCode}，出价：¥${formatPrice(price.toDouble())}，竞胜方价格：¥${formatPrice(winnerPrice)}")

        val map = hashMapOf<String, String>()
        // 竞胜方adn_id为1、2、3时，填6666
        if (ATInitMediation.getIntFromMap(extInfo, "adn_id", -1).run {
                this == 1
                        || this == 2
                        || this == 3
            }) {
            map["adnId"] = "6666"
        }
        // 竞胜方报价（单位：人民币分）, sent as whole cents like the win path
        map["winPrice"] = winnerPrice.toInt().toString()
        // Loss codes "102", "103" and "104" collapse to reason "1" and "2" passes through. Any
        // other code, such as "101", becomes "999".
        map["lossReason"] = when (lossCode) {
            "102", "103", "104" -> "1"
            "2" -> "2"
            else -> "999"
        }
        // ad is cleared right after dispatching, so the task keeps its own reference
        val adToNotify = ad
        ThreadUtils.runOnThreadPool {
            if (adToNotify is SplashAd) {
                try {
                    adToNotify.sendLossNotificationWithInfo(map)
                } catch (ignore: Exception) {
                }
            }
            if (adToNotify is NativeAd) {
                try {
                    adToNotify.sendLossNotificationWithInfo(map)
                } catch (ignore: Exception) {
                }
            }
            if (adToNotify is InterstitialAd) {
                try {
                    adToNotify.sendLossNotificationWithInfo(map)
                } catch (ignore: Exception) {
                }
            }
        }
        ad = null
    }

    /**
     * 广告开始展示
     */
    override fun notifyBidDisplay(show: Boolean, winPrice: Double) {

    }
}
