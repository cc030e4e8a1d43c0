/*
 * E-mail and password for login, sent with the user's province and city.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 邮箱登录
 */
class EmailLoginReq {
    var email: String? = null
    var password: String? = null
    var province: String? = null
    var city: String? = null
}
