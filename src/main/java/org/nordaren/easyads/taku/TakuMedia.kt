/*
 * Holds a Taku app's id, key and enabled flag, plus its network and placement lists, which ad
 * loaders search.
 */
package org.nordaren.easyads.taku

import org.nordaren.easyads.taku.bean.TakuADN
import org.nordaren.easyads.taku.bean.TakuCode

internal class TakuMedia(
    val appId: String,
    val appKey: String,
    val enabled: Boolean
) {
    val adnList = ArrayList<TakuADN>()
    val codeList = ArrayList<TakuCode>()

}
