/*
 * E-mail, code and password, sent to register or reset a password.
 */
package cn.wandersnail.internal.api.entity.req

/**
 * 邮箱注册、重置密码
 */
class EmailRegisterReq {
    var email: String? = null
    var code: String? = null
    var password: String? = null
}
