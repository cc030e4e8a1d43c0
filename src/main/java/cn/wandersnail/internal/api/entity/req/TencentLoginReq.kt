/*
 * The open id and access token from QQ or WeChat authorisation, sent to log in.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * QQ、微信授权登录
 */
class TencentLoginReq {
    var openId: String? = null
    var accessToken: String? = null
}
