/*
 * Status code and message of a response; the class is open for subclassing.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 响应结果
 */
open class Resp {
    var code: Int? = null
    var msg: String? = null
}
