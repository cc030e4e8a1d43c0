/*
 * Result of placing an order: its id, the pay method, and what is needed to start paying.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 下单结果
 */
class OrderData {
    var orderId: String? = null
    var payMethod: String? = null
    /** 拉起支付的数据，H5支付时为支付页地址 */
    var paymentData: String? = null
    var returnUrl: String? = null
    var isH5: Boolean? = null
}
