/*
 * The open id and access token from Douyin authorisation, sent to log in.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 抖音授权登录
 */
class DouYinLoginReq {
    var openId: String? = null
    var accessToken: String? = null
}
