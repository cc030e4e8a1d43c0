/*
 * One message from the backend, with each field defaulting to null until filled.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 消息，targetUserId为空时发给所有用户
 */
class Message {
    var id: Int? = null
    var title: String? = null
    var targetUserId: String? = null
    var content: String? = null
    var detailUrl: String? = null
    var createTime: Long? = null
    var expirationTime: Long? = null
}
