package cn.galrarex.usbdebug.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A message kept on the device. Every column is nullable, as MIGRATION_4_5 creates the table.
 */
@Entity(tableName = "LocalMessage")
class LocalMessage {
    @PrimaryKey
    var id: Int? = null
    var title: String? = null
    var targetUserId: String? = null
    var content: String? = null
    var detailUrl: String? = null
    var createTime: Long? = null
    var expirationTime: Long? = null
    var hasRead: Boolean? = null
}
