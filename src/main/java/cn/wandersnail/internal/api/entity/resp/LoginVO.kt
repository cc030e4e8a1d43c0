/*
 * Carries a sign-in response: the user's profile, the accounts bound to that user with
 * currentLogin marking the one used this time, and how the user signed in.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 登录结果
 */
class LoginVO {
    var userInfo: UserInfo? = null
    var boundAccounts: List<BoundAccount>? = null
    /** 登录方式：QQ、微信、微博、邮箱、抖音、百度 */
    var loginType: String? = null
    /**
     * Unlike the other fields it is not nullable, and it is false unless the response sets it.
     */
    var isRegInvited = false

    class UserInfo {
        var id: String? = null
        var nickname: String? = null
        var figureUrl: String? = null
    }

    /**
     * 绑定的账号，identityType：email、username、qq、weixin、weibo、douyin、baidu
     */
    class BoundAccount {
        var identityType: String? = null
        var identifier: String? = null
        var nickname: String? = null
        var currentLogin: Boolean? = null
    }
}
