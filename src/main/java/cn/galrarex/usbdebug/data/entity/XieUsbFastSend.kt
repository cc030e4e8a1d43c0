package cn.galrarex.usbdebug.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FastSendCmd")
class XieUsbFastSend() {
    var name = ""
    var encoding = ""
    var cmd = ""
    var addTime: Long = 0

    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id = 0

    /**
     * Two commands are equal when encoding and cmd match. name, addTime and id do not count, so a
     * renamed duplicate compares equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is XieUsbFastSend) return false
        return encoding == o.encoding && cmd == o.cmd
    }

    override fun hashCode(): Int {
        var result = encoding.hashCode()
        result = 31 * result + cmd.hashCode()
        return result
    }
}
