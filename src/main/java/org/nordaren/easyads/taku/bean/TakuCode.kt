/*
 * Holds one placement's settings. Equality and hash cover only type and placementId, so codes
 * differing only in enabled, renderType or aspectRatio count as equal in sets and maps.
 */
package org.nordaren.easyads.taku.bean

class TakuCode {
    var enabled = false
    var renderType = 0
    var type: String = ""
    var placementId: String = ""
    var aspectRatio: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TakuCode
        if (type != other.type) return false
        if (placementId != other.placementId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + placementId.hashCode()
        return result
    }
}
