// Stand-in for the maker's WeChat sign-in wrapper, over the served WeChat OpenSDK: called members only.
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Asks WeChat to authorise; its answer would come to the app's wxapi.WXEntryActivity, which the
 * tree does not have, so only "not installed" and send failures are reported.
 */
class WeiXinLogin(activity: Activity, appKey: String) : AbstractLogin(activity, appKey) {
    private val api = WXAPIFactory.createWXAPI(activity, appKey, true)

    override fun login(activity: Activity, listener: LoginListener) {
        if (!api.isWXAppInstalled) {
            listener.onAppNotInstall("您还未安装微信")
            return
        }
        api.registerApp(appKey)
        if (!api.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo"; state = "login" })) {
            listener.onError(-1, "微信授权请求发送失败")
        }
    }

    override fun destroy() {
        api.detach()
    }
}
