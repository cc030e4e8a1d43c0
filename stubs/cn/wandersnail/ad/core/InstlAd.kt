// Stand-in for the maker's old ad core cn.wandersnail.ad.core (not served): an interstitial over an ad of the org.nordaren.easyads stand-in.
package cn.wandersnail.ad.core

import org.nordaren.easyads.base.IAd

class InstlAd(private val ad: IAd) {
    fun destroy() = ad.destroy()
}
