/*
 * The open id and access token from Baidu authorisation, sent to log in.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 百度授权登录
 */
class BaiDuLoginReq {
    var openId: String? = null
    var accessToken: String? = null
}
