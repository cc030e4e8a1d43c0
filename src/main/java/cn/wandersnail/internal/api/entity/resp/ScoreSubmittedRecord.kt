/*
 * Holds one submitted score record from a server response, with every field nullable; the
 * companion defines the three strings that status takes.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

class ScoreSubmittedRecord {
    var createTime: Date? = null
    var updateTime: Date? = null
    var status: String? = null
    var ///市场
            market: String? = null
    var clientId: String? = null
    var commentContent: String? = null

    companion object {
        const val STATUS_PROCESSING = "PROCESSING"
        const val STATUS_PASS = "PASS"
        const val STATUS_REJECT = "REJECT"
    }
}
