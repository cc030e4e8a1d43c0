/*
 * Holds one benefit package from a server response; every field is nullable, and type takes one of
 * the two TYPE constants.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

class BenefitPackage {
    var id: Int? = null
    var type: Int? = null
    var createTime: Date? = null
    var expireTime: Date? = null
    var canTransfer: Boolean? = null
    var name: String? = null
    var detail: String? = null

    companion object {
        const val TYPE_VIP = 1
        const val TYPE_OFFLINE_USE_LICENSE = 2
    }
}
