/*
 * Supplies the bidding notice that each loader attaches to its client-bidding success and failure
 * results, and keeps default logging.
 */
package org.nordaren.easyads.taku.custom

import com.anythink.core.api.ATBiddingNotice

import org.nordaren.easyads.base.AdnAdLoader

interface TaKuCustomAdLoader : AdnAdLoader {

    fun biddingNotice(): ATBiddingNotice

    override fun logD(msg: String) {
        super.logD(msg)
    }

    override fun logE(msg: String) {
        super.logE(msg)
    }
}
