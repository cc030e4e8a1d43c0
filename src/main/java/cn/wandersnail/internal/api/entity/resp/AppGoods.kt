/*
 * One goods entry from the backend. Every field may be null except checked, which starts false.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 商品，type同BenefitPackage的类型
 */
class AppGoods {
    var goodsId: Int? = null
    var type: Int? = null
    var name: String? = null
    var price: Float? = null
    /** 购买后获得的VIP天数 */
    var vipDays: Float? = null
    var recommend: Boolean? = null
    var cdkeyDetailUrl: String? = null
    /** 界面上是否选中 */
    var checked = false
}
