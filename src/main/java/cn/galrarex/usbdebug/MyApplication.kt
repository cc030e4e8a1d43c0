/*
 * Sets up the app at start: the remote API, MMKV storage and crash reporting. It holds back
 * device-identifier reads and third-party setup until the user has agreed to the privacy policy,
 * and it answers the ad library's configuration callbacks. onCreate reads consent from MMKV. If
 * consent was already given, initPolicyRequire runs at once; otherwise onPolicyAgreed stores the
 * time and runs it later. Activity lifecycle callbacks count started activities to track
 * foreground state and reload MainActivity ads after a long stay in the background. Identifier
 * getters cache values in a shared XieUsbPhoneInfo, where null means not yet read and an empty
 * string means read but unavailable.
 */
package cn.galrarex.usbdebug

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

import cn.wandersnail.commons.base.ActivityHolder
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.DigestUtils
import cn.wandersnail.commons.util.NetworkUtils
import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.internal.utils.SysInfoUtil
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.entity.XieUsbPhoneInfo
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.main.MainActivity
import cn.galrarex.usbdebug.util.Utils

import com.google.gson.GsonBuilder
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

import j.DateAdapter

import k.InitConfig

import java.nio.charset.Charset
import java.util.Date
import java.util.concurrent.Executors

import kotlin.concurrent.thread

import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.bean.GeoInfo

class MyApplication : Application(), Application.ActivityLifecycleCallbacks, EasyAdsConfig {
    var enterSplashAdShown = false
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; dropping to 0 or
     * below marks the app as backgrounded.
     */
    private var foregroundCount = 0
    var noNetDialog: MessageDialog? = null
    private var leftForegroundTime: Long=0L//从前台到后台瞬间的时间
    /**
     * Set to true once the app has gone to background while some activity was not finishing;
     * nothing here resets it to false.
     */
    private var hadToBackground=false
    /**
     * Rebuilt in onCreate from the stored consent timestamp; the API init config and the
     * identifier getters read it live.
     */
    var policyAgreed = false

    val xieUsbNoNetworkChecker=XieUsbNoNetworkChecker()
    val executor=Executors.newCachedThreadPool()!!
    var isOnForeground = true
        private set

    private val xieUsbPhoneInfo= XieUsbPhoneInfo()


    /**
     * Polls every 100 ms on a new thread until Api has a non-empty IP geo address or 2 seconds
     * pass. It then invokes callback on that background thread whether or not the address arrived.
     */
    fun getClientIpGeo(callback: (() -> Unit)? = null) {
        thread {
            val start = System.currentTimeMillis()
            while (Api.instance().ipGeoAddress.isEmpty() && System.currentTimeMillis() - start < 2000) {
                try {
                    Thread.sleep(100)
                } catch (ignored: Throwable) {
                }
            }
            callback?.invoke()
        }
    }

    /**
     * Reporting starts synchronously, but device details are set from a thread. That thread
     * retries getOaid every 100 ms for up to 5 seconds while it returns null. An empty OAID ends
     * the loop but is not used; a non-empty one is MD5-hashed into the device id.
     */
    private fun initBugly(debug: Boolean) {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", debug)
        val start = System.currentTimeMillis()
        thread {
            var oaid: String? = null
            while (System.currentTimeMillis() - start < 5000 && oaid == null) {
                oaid = SysInfoUtil.getOaid(this)
                Thread.sleep(100)
            }

            if (oaid != null && oaid.isNotEmpty()) {
                CrashReport.setDeviceId(this, DigestUtils.md5(oaid))
            }
            CrashReport.setDeviceModel(this, Build.MODEL)
            CrashReport.setIsDevelopmentDevice(this, debug)
        }
    }

    /**
     * Called from onCreate and again from onPolicyAgreed, so without consent nothing here runs
     * until the user agrees.
     */
    private fun initPolicyRequire() {
        if (policyAgreed) {
            ActivityHolder.init(this)
            SysInfoUtil.getClientId(this)
            AppConfigHelper.initEasyAds()
            initBugly(isDebugMode())
            xieUsbNoNetworkChecker.start()
        }
    }

    private fun initSysPermissions() {
        PrivacyMgr.showPersonalAdsSetting = true;
        PrivacyMgr.showProgrammaticAdsSetting = true;
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion instance getter passes its !! check from here on.
        inst=this
        AppInfoUtil.setAppInfo(40, "1.3.8", "vivo", 1)
        if (isLogEnabled()) {
            Logger.setLevels(62)
        }
        // Must run before getMMKV is used on the next line to read consent.
        MMKV.initialize(this)
        // Consent counts only when onPolicyAgreed stored a positive time; a missing key decodes to
        // 0, so it stays false.
        policyAgreed = getMMKV().decodeLong(AppConstants.PRIVACY_POLICY_SHOWN_TIME) > 0L

        // The InitConfig callbacks read policyAgreed on each call, so the API sees a later
        // onPolicyAgreed without being initialized again.
        Logger.d("MyApplication", "api初始化结果：" + Api.instance().initialize(this, "YOUR_API_KEY", object : InitConfig {
                override fun logEnabled(): Boolean {
                    return isLogEnabled()
                }

                override fun getMMKV(): MMKV {
                    return MyApplication.getMMKV()
                }

                override fun policyAgreed(): Boolean {
                    return policyAgreed
                }
            }))
        registerActivityLifecycleCallbacks(this)
        initPolicyRequire()
        initSysPermissions()
        AppConfigHelper.load()
    }
    fun onPolicyAgreed(){
        policyAgreed = true
        // Persisting the time keeps consent across restarts, because onCreate rebuilds
        // policyAgreed from this key.
        getMMKV().encode(AppConstants.PRIVACY_POLICY_SHOWN_TIME, System.currentTimeMillis())
        initPolicyRequire()
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        //app启动后弹出了第一个开通会员的界面,重新加载首页广告
        if (OpenVipActivity::class.java.name == activity.javaClass.name) {
            // MainActivity is found by class name; if it is not held, nothing is reloaded.
            val mainActivity = ActivityHolder.getInstance().getActivity(MainActivity::class.java.name)
            mainActivity?.run {
                this as MainActivity
                loadAd()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Ads reload only if they are allowed, the app was in background, a background transition
        // was recorded, and more than 60 * 60 * 1000 = 3,600,000 ms have passed since
        // leftForegroundTime.
        if (canShowAd() && !isOnForeground && System.currentTimeMillis() - leftForegroundTime > 60 * 60 * 1000 && hadToBackground) {
            val mainActivity = ActivityHolder.getInstance().getActivity(MainActivity::class.java.name)
            mainActivity?.run {
                this as MainActivity
                loadAd()
            }
        }
        leftForegroundTime = System.currentTimeMillis()
            xieUsbNoNetworkChecker.checkImmediately()

        // Only the first start, taking the count from 0 to 1, marks the app foreground; later
        // starts just count.
        if (++foregroundCount == 1) {
            isOnForeground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // When the last started activity stops, the app is marked background and the time is
        // stored for the one-hour check above.
        if (--foregroundCount <= 0) {
            // hadToBackground is set only when isAllFinishing() returns false.
            if (!  ActivityHolder.getInstance().isAllFinishing()) {
                hadToBackground = true
            }
            isOnForeground = false
            leftForegroundTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The network checker stops only once every held activity is finishing.
        if ( ActivityHolder.getInstance().isAllFinishing()) {
            xieUsbNoNetworkChecker.stop()
        }
    }

    override fun isDebugMode(): Boolean {
        return AppUtils.isDebuggable(this)
    }

    override fun isLogEnabled(): Boolean {
        return AppUtils.isDebuggable(this)
    }

    override fun getImei(): String? {
        // The IMEI is read only with consent and phone-state permission. A null read is cached as
        // an empty string, so it is not retried.
        return if (policyAgreed && PrivacyMgr.hasReadPhoneStatePermission(this)) {
            if (xieUsbPhoneInfo.imei == null) {
                xieUsbPhoneInfo.imei = SysInfoUtil.getImei(this) ?: ""
            }
            xieUsbPhoneInfo.imei
        } else {
            null
        }
    }

    override fun getMacAddress(): String? {
        // The MAC address is read once and cached; a null read becomes an empty string.
        if (!policyAgreed) return null
        if (xieUsbPhoneInfo.mac == null) {
            xieUsbPhoneInfo.mac = NetworkUtils.getMacAddress(this) ?: ""
        }
        return xieUsbPhoneInfo.mac
    }

    override fun getOaid(): String? {
        if (!policyAgreed) return null
        if (xieUsbPhoneInfo.oaid == null) {
            xieUsbPhoneInfo.oaid = SysInfoUtil.getOaid(this) ?: ""
        }
            // With no OAID, the code falls back to the saved OAID, then to the saved client id. If
            // both are null, an empty string is returned. This fallback repeats on each call while
            // the cached value stays empty.
            if (xieUsbPhoneInfo.oaid == ""){
                val oaidFromSp = SysInfoUtil.getOaidFromSharedPreferences(this)
                if (oaidFromSp != null) {
                    xieUsbPhoneInfo.oaid = oaidFromSp
                } else {
                    //没有就取客户端id
                    val clientId = SysInfoUtil.getClientIdFromSharedPreferences(this)
                    if (clientId != null) {
                        xieUsbPhoneInfo.oaid = clientId
                    }
                }
        }
        Logger.d("MyApplication", "OAID = ${xieUsbPhoneInfo.oaid}")
        return xieUsbPhoneInfo.oaid
    }

    override fun shakable(): Boolean  = true

    override fun channel(): String {
        return AppInfoUtil.getChannel(this)
    }

    override fun canUseAndroidId(): Boolean {
        return policyAgreed
    }

    override fun getWxAppId(): String? {
        // Returns the key of the first cached open-platform entry whose platform is exactly
        // WeiXin, or null if nothing is cached or matches.
        val universal = Api.cache().get(AppUniversal::class.java)
        val appList = universal?.openPlatformApps
        if (appList != null) {
            for (info in appList) {
                if (info.platform == "WeiXin") {
                    return info.appKey
                }
            }
        }
        return null
    }

    override fun getWxOpenId(): String? {
        // Returns the identifier of the first bound account typed weixin in the cached login, or
        // null if there is none.
        val vo = Api.cache().get(LoginVO::class.java)
        val boundAccounts = vo?.boundAccounts
        if (boundAccounts != null) {
            for (account in boundAccounts) {
                if (account.identityType == "weixin") {
                    return account.identifier
                }
            }
        }
        return null
    }

    override fun canReadLocation(): Boolean = false

    override fun canInit(): Boolean {
        // VIP users allow the ad library to initialize even when ads are off.
        return Utils.isVip() || canShowAd()
    }

    override fun canShowAd(): Boolean {
        // Each call also syncs the three ad privacy switches to the config value, overriding what
        // initSysPermissions set.
        val canShow: Boolean=AppConfigHelper.canAdShow()
        PrivacyMgr.showPersonalAdsSetting=canShow
        PrivacyMgr.showProgrammaticAdsSetting=canShow
        PrivacyMgr.showAdUseLocationSetting=canShow
        return canShow
    }

    override fun getLocation(): GeoInfo? {
        return null
    }

    override fun opensdkVer(): String? {
        return AppUtils.getMetaData(this, "OPENSDK_VERSION")
    }

    override fun isWxInstalled(): Boolean {
        return AppInfoUtil.isWXInstalled(this)
    }

    override fun canReadMacAddress(): Boolean {
        return policyAgreed && Build.VERSION.SDK_INT<Build.VERSION_CODES.R && getMacAddress().isNullOrEmpty()
    }

    override fun canUseStorage(): Boolean {
        return policyAgreed && PrivacyMgr.hasStoragePermission(this)
    }

    override fun canReadPhoneState(): Boolean {
        return false
    }

    override fun canReadAppList(): Boolean {
        return policyAgreed
    }

    override fun supportMultiProcess(): Boolean {
        return false
    }

    override fun getGroMoreLocalConfig(appId: String, sdkVersion: String): String? {
        // Asset name follows the app id, e.g. appId 123 gives gromore_config_123.json; sdkVersion
        // is not used. A missing or unreadable asset is logged and yields null.
        val fileName="gromore_config_$appId.json"
        var s:String?=null
        try {
            s=assets.open(fileName).use{ it.readBytes().toString(Charset.defaultCharset())
            }
        }catch (e:Throwable){
            Logger.w("MyApplication","缺少相应版本的GroMore本地配置")
        }
        return s
    }

    val intentActionGrantUsb:String get(){
        // Package-scoped action, e.g. package a.b gives a.b.GRANT_USB.
        return packageName+".GRANT_USB"
    }


    companion object{
        private  var inst: MyApplication?=null
        /**
         * Throws NullPointerException if read before onCreate has run.
         */
        val instance : MyApplication
            get() = inst!!
        fun getMMKV(): MMKV {
            // Multi-process mode lets the app's processes share one default store.
            return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!//多进程模式
        }
        /**
         * Shared Gson; Date values go through the DateAdapter registered for that type.
         */
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").registerTypeAdapter(Date::class.java, DateAdapter()).create()!!
    }
}
