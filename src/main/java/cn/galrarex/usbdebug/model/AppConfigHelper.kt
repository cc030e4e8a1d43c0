package cn.galrarex.usbdebug.model

import android.os.SystemClock
import android.provider.Settings
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.entity.LocalOfflineUseLicense
import cn.galrarex.usbdebug.util.Utils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppVersion
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.entity.AppConfig
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.SysInfoUtil
import org.json.JSONException
import org.json.JSONObject
import org.nordaren.easyads.EasyAds

/**
 * The app config from the backend: ad and pay switches, policy links, the newest version. Until
 * [load] gets an answer it is not ready, and every switch is off.
 */
object AppConfigHelper {
    @Volatile
    private var appConfig: AppConfig? = null

    fun load() {
        Api.instance().getAppConfig(object : RespDataCallback<AppConfig> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppConfig?) {
                if (data != null) {
                    appConfig = data
                    PrivacyMgr.policyUrl = getPolicyUrl()
                    PrivacyMgr.userAgreementUrl = getUserAgreementUrl()
                }
            }
        })
    }

    fun isReady(): Boolean = appConfig != null

    fun getAppConfig(): AppConfig? = appConfig

    fun initEasyAds() {
        EasyAds.init(MyApplication.instance)
    }

    /**
     * VIP users see no ads.
     */
    fun canAdShow(): Boolean = appConfig?.ad?.enabled == true && !Utils.isVip()

    fun canPay(): Boolean = appConfig?.universal?.canPay() == true

    fun getPolicyUrl(): String? = appConfig?.universal?.policyUrl

    fun getUserAgreementUrl(): String? = appConfig?.universal?.userAgreementUrl

    fun getNewestApkInfo(): AppVersion? = appConfig?.universal?.newestVersion

    fun marketHasNew(): Boolean = (getNewestApkInfo()?.versionCode ?: 0) > AppInfoUtil.getVersionCode()

    /**
     * The running version is older than the oldest one still supported.
     */
    fun needForceUpdateApp(): Boolean = AppInfoUtil.getVersionCode() < (appConfig?.universal?.minSupportedVersionCode ?: 0)

    /**
     * This device's ids, as the offline-use licence binds them: client id and Android id.
     */
    fun getDevIds(): String {
        val app = MyApplication.instance
        return listOfNotNull(SysInfoUtil.getClientId(app), Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)).joinToString(",")
    }

    /**
     * A personal QR code holds a JSON object with the user's id "uid"; anything else gives null.
     */
    fun parsePersonalQrCode(text: String): JSONObject? = try {
        JSONObject(text).takeIf { it.optString("uid").isNotEmpty() }
    } catch (e: JSONException) {
        null
    }

    fun saveLocalOfflineUseLicense(license: OfflineUseLicense) {
        val local = LocalOfflineUseLicense()
        local.elapsedRealtime = SystemClock.elapsedRealtime()
        local.startTime = license.createTime?.time ?: 0L
        local.expireTime = license.expireTime?.time ?: 0L
        local.devIds = license.devIds ?: ""
        MyApplication.getMMKV().encode("offline_use_license", MyApplication.gson.toJson(local))
    }
}
