/*
 * The open id and access token from Weibo authorisation, sent to log in.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 微博授权登录
 */
class WeiBoLoginReq {
    var openId: String? = null
    var accessToken: String? = null
}
