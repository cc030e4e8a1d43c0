/*
 * Room entity for the CustomProduct table. It pairs vid and pid with a driver and a
 * driverClassName, and Room generates the _id key.
 */
package cn.galrarex.usbdebug.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CustomProduct")
class CustomProduct constructor (
    val vid: Int,
    val pid: Int,
    val driver: String,
    val driverClassName: String
) {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * Equality uses only vid, pid and driverClassName. driver and the generated id are ignored, so
     * a saved row equals its unsaved copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as CustomProduct?
        if (vid != that!!.vid) return false
        if (pid != that.pid) return false
        if (driverClassName != that.driverClassName) return false
        return true
    }

    /**
     * Hashes the same three fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = vid
        result = 31 * result + pid
        result = 31 * result + driverClassName.hashCode()
        return result
    }
}
