package cn.wandersnail.internal.api.entity.resp

/**
 * 签到结果
 */
class ContinuousSignInResult {
    /** 本次签到是否获得了VIP天数奖励 */
    var awarded: Boolean? = null
}
