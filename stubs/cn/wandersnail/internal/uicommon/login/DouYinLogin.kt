// Stand-in for the maker's 抖音 sign-in wrapper (the 抖音 SDK is not served): no authorisation is possible here.
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import cn.wandersnail.commons.util.AppUtils

/** Without the 抖音 SDK nothing can authorise: says so, or that 抖音 is not installed. */
class DouYinLogin(activity: Activity, appKey: String) : AbstractLogin(activity, appKey) {
    override fun login(activity: Activity, listener: LoginListener) {
        if (AppUtils.isAppInstalled(activity, "com.ss.android.ugc.aweme")) {
            listener.onError(-1, "抖音 SDK不可用")
        } else {
            listener.onAppNotInstall("您还未安装抖音")
        }
    }
}
