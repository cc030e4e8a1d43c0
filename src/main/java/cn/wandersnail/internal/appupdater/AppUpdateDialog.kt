package cn.wandersnail.internal.appupdater

import android.app.Activity
import cn.wandersnail.internal.api.entity.resp.AppVersion
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.widget.dialog.MessageDialog

/** Offers the newest version [apkInfo]; "更新" opens the app's market page. */
class AppUpdateDialog(activity: Activity, private val apkInfo: AppVersion?) : MessageDialog(activity) {
    init {
        setTitle("发现新版本")
        setMessage("版本：${apkInfo?.versionName}\n更新时间：${apkInfo?.updateTime}")
        setNegativeButton("忽略", null)
        setPositiveButton("更新") { MarketUtil.navigateToAppMarket(activity) }
    }

    /** Whether [apkInfo] is newer than the running app. */
    fun hasNew(): Boolean = (apkInfo?.versionCode ?: 0) > AppInfoUtil.getVersionCode()
}
