package cn.wandersnail.internal.uicommon.pay

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense

/**
 * The answer to a licence request: a granted licence is kept in the API cache, a refusal is told
 * to the user; then [runnable] goes on with the purchase screen's flow either way.
 */
class OfflineUseLicenseCallback(private val runnable: Runnable) : RespDataCallback<OfflineUseLicense> {
    override fun onResponse(success: Boolean, code: Int, msg: String, data: OfflineUseLicense?) {
        if (success && data != null) {
            Api.cache().cache(data)
        } else {
            ToastUtils.showShort("离线使用许可获取失败：$msg")
        }
        runnable.run()
    }
}
