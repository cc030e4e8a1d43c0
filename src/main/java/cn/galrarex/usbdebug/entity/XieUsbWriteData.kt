/*
 * Holds an encoding name with the raw bytes to write, and overrides equality and hashing so that
 * instances with equal encodings and equal byte contents compare equal.
 */
package cn.galrarex.usbdebug.entity

data class XieUsbWriteData(val encoding: String, val value: ByteArray) {
    // Compares the byte content rather than the array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XieUsbWriteData) return false
        if (encoding != other.encoding) return false
        if (!value.contentEquals(other.value)) return false
        return true
    }

    override fun hashCode(): Int {
        return encoding.hashCode() * 31 + value.contentHashCode()
    }
}
