package cn.galrarex.usbdebug.model

import android.app.Activity
import android.view.ViewGroup
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption

/**
 * The screens' way to the ad library. Nothing is returned: the ad reaches the caller only through
 * its listener's onCreate, and a refused or failed request through onLoadFail.
 */
object AdHelper {
    fun showFullVideo(activity: Activity, option: FullVideoAdOption) {
        EasyAds.showFullVideo(activity, option)
    }

    fun showInterstitial(activity: Activity, option: InterstitialAdOption) {
        EasyAds.showInterstitial(activity, option)
    }

    fun showFeed(activity: Activity, container: ViewGroup, option: FeedAdOption) {
        EasyAds.showFeed(activity, container, option)
    }

    fun showReward(activity: Activity, option: RewardAdOption) {
        EasyAds.showReward(activity, option)
    }
}
