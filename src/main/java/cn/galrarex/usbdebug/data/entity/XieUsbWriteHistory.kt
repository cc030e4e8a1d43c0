/*
 * Room entity for WriteHistory2, where each encoding and value pair forms exactly one row.
 */
package cn.galrarex.usbdebug.data.entity

import androidx.room.Entity

@Entity(tableName = "WriteHistory2", primaryKeys = ["encoding", "value"])
class XieUsbWriteHistory constructor(
    val encoding: String,
    val value: String,
    val updateTime: Long
)
