// Stand-in for the maker's 百度 sign-in wrapper (the 百度 SDK is not served): no authorisation is possible here.
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import cn.wandersnail.commons.util.AppUtils

/** Without the 百度 SDK nothing can authorise: says so, or that 百度 is not installed. */
class BaiDuLogin(activity: Activity, appKey: String) : AbstractLogin(activity, appKey) {
    override fun login(activity: Activity, listener: LoginListener) {
        if (AppUtils.isAppInstalled(activity, "com.baidu.searchbox")) {
            listener.onError(-1, "百度 SDK不可用")
        } else {
            listener.onAppNotInstall("您还未安装百度")
        }
    }
}
