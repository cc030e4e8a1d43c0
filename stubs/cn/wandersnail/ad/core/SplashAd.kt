// Stand-in for the maker's old ad core cn.wandersnail.ad.core (not served): a splash ad over an ad of the org.nordaren.easyads stand-in.
package cn.wandersnail.ad.core

import org.nordaren.easyads.base.IAd

/**
 * The blank ad behind it neither plays nor counts down, so the activity's lifecycle changes have
 * nothing to pause or resume.
 */
class SplashAd(private val ad: IAd) {
    fun destroy() = ad.destroy()

    fun onActivityPause() = Unit

    fun onActivityRestart() = Unit

    fun onActivityResume() = Unit

    fun onActivityStop() = Unit
}
