/*
 * Holds one ad network's settings. Equality and hash use only id, so entries sharing an id count
 * as equal in sets and maps.
 */
package org.nordaren.easyads.taku.bean

import org.nordaren.easyads.bean.ADN

class TakuADN : ADN {
    override var isEnabled: Boolean = false
    override var id: String = ""
    override var name: String = ""
    override var appId: String = ""
    override var appKey: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TakuADN
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
