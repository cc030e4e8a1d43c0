// Stand-in for the maker's QQ sign-in wrapper (the QQ SDK is not served): no authorisation is possible here.
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import cn.wandersnail.commons.util.AppUtils

/** Without the QQ SDK nothing can authorise: says so, or that QQ is not installed. */
class QQLogin(activity: Activity, appKey: String) : AbstractLogin(activity, appKey) {
    override fun login(activity: Activity, listener: LoginListener) {
        if (AppUtils.isAppInstalled(activity, "com.tencent.mobileqq")) {
            listener.onError(-1, "QQ SDK不可用")
        } else {
            listener.onAppNotInstall("您还未安装QQ")
        }
    }
}
