/*
 * Carries the bytes to write together with the name of their encoding.
 */
package cn.galrarex.usbdebug.entity

data class WriteData(val encoding: String, val value: ByteArray) {
    // Byte arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WriteData) return false
        if (encoding != other.encoding) return false
        if (!value.contentEquals(other.value)) return false
        return true
    }

    /**
     * Uses contentHashCode so that any two instances equals accepts get the same hash; for
     * example, equal bytes held in two separate arrays hash alike.
     */
    override fun hashCode(): Int = encoding.hashCode() * 31 + value.contentHashCode()
}
