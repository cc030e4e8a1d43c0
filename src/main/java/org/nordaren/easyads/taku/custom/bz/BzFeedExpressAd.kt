/*
 * Wraps an already rendered Beizi feed view as a Taku express native ad. On destroy it tears down
 * the owning loader once and drops the reference, so repeat calls do nothing.
 */
package org.nordaren.easyads.taku.custom.bz

import android.view.View
import com.anythink.nativead.unitgroup.api.CustomNativeAd

class BzFeedExpressAd(private var loader: BzFeedLoader?, private val adView: View) : CustomNativeAd() {

    override fun isNativeExpress(): Boolean {
        return true
    }

    override fun getAdMediaView(vararg view: Any?): View? {
        return adView
    }

    override fun destroy() {
        super.destroy()
        loader?.destory()
        loader = null
    }
}
