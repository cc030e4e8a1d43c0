/*
 * Adapts the purchase view model to offline-use licenses: after a successful payment, or after the
 * payment result query fails, it requests the license for devIds and passes the runnable on to the
 * callback.
 */
package cn.wandersnail.internal.uicommon.pay

import androidx.lifecycle.LifecycleOwner

import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.BenefitPackage

class BuyOfflineUseLicenseViewModel : PurchaseGoodsViewModel() {
    /**
     * Must be assigned before a payment finishes, since reading an unassigned lateinit in
     * getOfflineUseLicense throws.
     */
    lateinit var devIds: String
    private fun getOfflineUseLicense(runnable: Runnable) {
        Api.instance().getOfflineUseLicense(devIds, OfflineUseLicenseCallback(runnable))
    }

    override fun onPaySuccess(runnable: Runnable) {
        getOfflineUseLicense(runnable)
    }

    override fun onPayResultQueryFail(runnable: Runnable) {
        getOfflineUseLicense(runnable)
    }

    override val goodsType: Int
        get() = BenefitPackage.TYPE_OFFLINE_USE_LICENSE

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        payBtnText.value = "立即下单"
        title.value = "购买离线使用许可"
    }

    /**
     * Checks isInitialized first so that an unassigned devIds gives null here instead of throwing.
     */
    override val deviceIds: String?
        get() = if (::devIds.isInitialized) devIds else null
}
