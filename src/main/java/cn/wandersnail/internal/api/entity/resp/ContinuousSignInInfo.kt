/*
 * Carries a consecutive sign-in response: the reward rule in config and the user's progress in
 * record, each null until filled.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 连续签到信息
 */
class ContinuousSignInInfo {
    var config: Config? = null
    var record: Record? = null

    class Config {
        var enabled: Boolean? = null
        /** 连续签到多少天获得奖励 */
        var signInDays: Int? = null
        /** 奖励的VIP天数 */
        var awardVipDays: Double? = null
    }

    class Record {
        /** 已连续签到天数 */
        var count: Int? = null
        var lastSignInTime: Long? = null
    }
}
