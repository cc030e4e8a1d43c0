/*
 * A user's id and VIP details, where vipInfo holds only the VIP expiry as a Date.
 */
package cn.wandersnail.internal.api.entity.resp

import java.util.Date

/**
 * 用户详细信息
 */
class UserDetailInfo {
    var id: String? = null
    var vipInfo: VipInfo? = null

    class VipInfo {
        /** VIP到期时间，未开通过时为null */
        var expirationTime: Date? = null
    }
}
