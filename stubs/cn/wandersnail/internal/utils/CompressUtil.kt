// Stand-in for the maker's library cn.wandersnail.internal (not served): called members only.
package cn.wandersnail.internal.utils

import java.util.zip.GZIPInputStream

object CompressUtil {
    @JvmStatic
    fun decompressByGZIP(data: ByteArray): ByteArray = GZIPInputStream(data.inputStream()).use { it.readBytes() }
}
