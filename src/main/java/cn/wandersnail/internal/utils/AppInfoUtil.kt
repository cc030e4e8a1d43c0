package cn.wandersnail.internal.utils

import android.content.Context
import android.content.pm.PackageManager
import cn.wandersnail.commons.util.ContextUtils

/** The app's own facts: what [setAppInfo] was told, and its label from the package manager. */
object AppInfoUtil {
    private var versionCode = 0
    private var versionName = ""
    private var channel = ""

    /** [type] is taken as the app passes it; nothing here reads it. */
    fun setAppInfo(versionCode: Int, versionName: String, channel: String, type: Int) {
        this.versionCode = versionCode
        this.versionName = versionName
        this.channel = channel
    }

    fun getVersionCode(): Int = versionCode

    fun getVersionName(): String = versionName

    fun getChannel(context: Context): String = channel

    fun getAppName(): String {
        val app = ContextUtils.app()
        return app.applicationInfo.loadLabel(app.packageManager).toString()
    }

    fun isWXInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
