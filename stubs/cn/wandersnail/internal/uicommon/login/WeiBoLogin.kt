// Stand-in for the maker's 微博 sign-in wrapper (the 微博 SDK is not served): no authorisation is possible here.
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import cn.wandersnail.commons.util.AppUtils

/** Without the 微博 SDK nothing can authorise: says so, or that 微博 is not installed. */
class WeiBoLogin(activity: Activity, appKey: String) : AbstractLogin(activity, appKey) {
    override fun login(activity: Activity, listener: LoginListener) {
        if (AppUtils.isAppInstalled(activity, "com.sina.weibo")) {
            listener.onError(-1, "微博 SDK不可用")
        } else {
            listener.onAppNotInstall("您还未安装微博")
        }
    }
}
