package cn.wandersnail.internal.uicommon.vip

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.login.LoginActivity
import cn.wandersnail.internal.uicommon.pay.PurchaseGoodsActivity
import cn.wandersnail.internal.uicommon.pay.PurchaseGoodsViewModel

/**
 * 开通VIP：sells the VIP goods. VIP belongs to an account, so an order needs a signed-in user.
 */
class OpenVipActivity : PurchaseGoodsActivity<OpenVipViewModel>() {
    override fun getViewModelClass(): Class<OpenVipViewModel> = OpenVipViewModel::class.java

    override fun canPlaceOrder(): Boolean {
        if (!Api.instance().isLoginRequired) return true
        ToastUtils.showShort("请先登录")
        startActivity(Intent(this, LoginActivity::class.java))
        return false
    }
}

class OpenVipViewModel : PurchaseGoodsViewModel() {
    override val goodsType: Int
        get() = BenefitPackage.TYPE_VIP

    override val deviceIds: String?
        get() = null

    /** The VIP days are on the account now: the user info (which the VIP checks read) is fetched before going on. */
    override fun onPaySuccess(continuousQuery: Runnable) {
        Api.instance().getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserDetailInfo?) {
                continuousQuery.run()
            }
        })
    }

    override fun onPayResultQueryFail(continuousQuery: Runnable) {
        continuousQuery.run()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        payBtnText.value = "立即开通"
        title.value = "开通VIP"
    }
}
