/*
 * Room type converters that store Date as an epoch-millisecond Long, UUID as its string form and
 * Boolean as a 0 or 1 integer.
 */
package cn.galrarex.usbdebug.data.converter

import androidx.room.TypeConverter
import java.util.Date
import java.util.UUID

class XieUsbDataConverter {

    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toString(uuid: UUID): String {
        return uuid.toString()
    }

    @TypeConverter
    fun toUUID(string: String): UUID {
        // UUID.fromString throws IllegalArgumentException for a malformed string.
        return UUID.fromString(string)
    }

    @TypeConverter
    fun toBoolean(integer: Int?): Boolean {
        // Null and any value other than 1, such as 2, read as false.
        return integer == 1
    }

    @TypeConverter
    fun toInteger(bool: Boolean): Int {
        return if (bool) 1 else 0
    }
}
