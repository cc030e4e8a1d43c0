/*
 * The strings needed to start a WeChat Pay payment, each null until filled.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 微信支付下单数据
 */
class WXPayOrderResult {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var sign: String? = null
}
