package cn.wandersnail.internal.uicommon.wx

import android.app.Activity
import android.os.Bundle
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The page WeChat opens when a payment ends (PayReq.Options.callbackClassName): it hands WeChat's
 * answer to the OpenSDK and closes, which brings back the purchase screen; that screen asks the
 * server how the order stands.
 */
class WXEventActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appId = Api.cache()[AppUniversal::class.java]?.openPlatformApps?.firstOrNull { it.platform == "WeiXin" }?.appKey
        WXAPIFactory.createWXAPI(this, appId).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        Logger.d("WXEventActivity", "微信返回：type=${resp?.type}，errCode=${resp?.errCode}，${resp?.errStr}")
    }
}
