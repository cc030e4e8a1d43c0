/*
 * Holds one bidding result as a code ID, network name and eCPM, with equality over all three
 * fields and ordering by eCPM alone.
 */
package org.nordaren.easyads.bean

data class BiddingAdn(
    val codeId: String,
    val adnName: String,
    val ecpm: Double,
): Comparable<BiddingAdn> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BiddingAdn

        if (codeId != other.codeId) return false
        if (adnName != other.adnName) return false
        if (ecpm != other.ecpm) return false

        return true
    }
    override fun hashCode(): Int {
        var result = codeId.hashCode()
        // adnName is left out of the hash, which still keeps equal objects on equal hashes.
        result = 31 * result + ecpm.hashCode()
        return result
    }
    override fun toString(): String {
        return "BiddingAdn【codeId = $codeId，adnName = $adnName，price = $ecpm】"
    }
    /**
     * Orders ascending by eCPM only, so two bids with the same price compare as 0 even when they
     * are not equal.
     */
    override fun compareTo(other: BiddingAdn): Int = ecpm.compareTo(other.ecpm)
}
