/*
 * Inflates a whole GZIP byte array in memory and closes the stream afterwards.
 */
package cn.wandersnail.internal.utils

import java.util.zip.GZIPInputStream

object CompressUtil {
    @JvmStatic
    fun decompressByGZIP(data: ByteArray): ByteArray = GZIPInputStream(data.inputStream()).use { it.readBytes() }
}
