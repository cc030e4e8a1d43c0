// Stand-in for the maker's old ad core cn.wandersnail.ad.core (not served): a native ad over a load-only feed ad of the org.nordaren.easyads stand-in.
package cn.wandersnail.ad.core

import android.view.View
import android.view.ViewGroup
import org.nordaren.easyads.base.IAd

/**
 * The ad renders into its own ad view; show puts that view into the page's container, then shows
 * the ad.
 */
class NativeAd(private val ad: IAd) {
    fun show(container: ViewGroup, adView: View) {
        container.removeAllViews()
        container.addView(adView)
        ad.show()
    }

    fun destroy() = ad.destroy()

    class Ad

    interface Listener {
        fun onLoad(ads: List<Ad>)

        fun onCached(adView: View)

        fun onShow(adView: View)

        fun onClicked(adView: View)

        fun onClosed(adView: View)

        fun onFail()
    }
}
