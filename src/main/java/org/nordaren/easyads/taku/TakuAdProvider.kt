/*
 * Adapts the EasyAds provider interface to the Taku (ATSDK) mediation SDK and the ad-network SDKs
 * it wraps. initialize turns EasyAdsData into a TakuMedia, then on a pool thread waits briefly for
 * an OAID, starts BeiZi, registers a privacy controller for each network SDK present, and starts
 * ATSDK. Per-network init results go into the shared map from getInitResultMap(), and
 * checkInitResult reports to the InitCallback once no entry is pending. Each show method first
 * passes canShow, which checks init state, the config's display permission and frequency limits
 * from data.showCtrl and ShowHistory, then hands the request to a per-format ad class together
 * with this provider. initialize must run before any other call, because data, config and media
 * are lateinit.
 */
package org.nordaren.easyads.taku

import android.app.Application
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

import androidx.activity.ComponentActivity

import com.anythink.core.api.ATSDK
import com.anythink.core.api.ATUserDeviceInfo
import com.anythink.network.baidu.BaiduATCustomController
import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.gdt.GDTATCustomController
import com.anythink.network.gdt.GDTATInitManager
import com.anythink.network.ks.KSATCustomController
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.oppo.OppoATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.anythink.network.vivo.VivoATInitManager
import com.baidu.mobads.sdk.api.AdSettings
import com.baidu.mobads.sdk.api.BDAdConfig
import com.beizi.ad.model.BeiZiLocation
import com.beizi.fusion.BeiZiCustomController
import com.beizi.fusion.BeiZis
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.heytap.msp.mobad.api.MobAdManager
import com.heytap.msp.mobad.api.MobCustomController
import com.huawei.hms.ads.HwAds
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsCustomController
import com.kwad.sdk.api.KsLocation
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.managers.status.SDKStatus
import com.vivo.mobilead.model.VCustomController
import com.vivo.mobilead.model.VLocation

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import org.nordaren.easyads.AdListener
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig
import org.nordaren.easyads.InitCallback
import org.nordaren.easyads.ShowHistory
import org.nordaren.easyads.ThreadUtils
import org.nordaren.easyads.base.BaseAdProvider
import org.nordaren.easyads.base.ShowOpenOrInstallAppDialogCallback
import org.nordaren.easyads.bean.EasyAdsData
import org.nordaren.easyads.bean.GeoInfo
import org.nordaren.easyads.option.AdOption
import org.nordaren.easyads.option.BannerAdOption
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.nordaren.easyads.option.RewardAdOption
import org.nordaren.easyads.option.SplashAdOption
import org.nordaren.easyads.taku.bean.TakuADN
import org.nordaren.easyads.taku.bean.TakuCode

/**
 * Reading data, application, config or media before initialize has assigned them throws
 * UninitializedPropertyAccessException. That also covers media after a failed initialize with no
 * usable "taku" entry.
 */
class TakuAdProvider : BaseAdProvider() {
    /**
     * Kept only for the showCtrl lookups in getDailyMaxTimes and getShowInterval.
     */
    private lateinit var data: EasyAdsData
    lateinit var application: Application
    /**
     * Every privacy controller below calls config each time the SDK asks, so the SDKs get the
     * config's answer at that moment, not a copy taken at init.
     */
    lateinit var config: EasyAdsConfig
    /**
     * Stored so that checkInitResult can report completion later, after the pool-thread and
     * UI-thread work has finished.
     */
    private var initCallback: InitCallback? = null

    // Taku 媒体配置
    lateinit var media: TakuMedia

    /**
     * Applies three gates in order: init state, config permission and frequency. Each failing gate
     * calls listener.onLoadFail(null) and returns false, so callers only need to return. forceShow
     * skips only the permission gate, and ignoreLimit skips only the frequency gate.
     */
    private fun canShow(adType: String, adOption: AdOption<*>): Boolean {
        if (!isInitSuccess()) {
            EasyAds.logger.w("未初始化或初始化失败，无法请求广告")
            adOption.listener?.onLoadFail(null)
            return false
        }

        if (!config.canShowAd() && !adOption.forceShow) {
            EasyAds.logger.w("[${adType}]广告未请求，不支持显示")
            adOption.listener?.onLoadFail(null)
            return false
        }

        // Reads the same ("Taku", adType) key that saveDisplayTime writes, so limits only count
        // displays recorded through saveDisplayTime.
        val lastDisplayTime = ShowHistory.getDisplayTime("Taku", adType)
        val showInterval = getShowInterval(adType)
        val dailyMaxTimes = getDailyMaxTimes(adType)
        val dailyDisplayTimes = ShowHistory.getDailyDisplayTimes("Taku", adType)
        // Frequency rules, bypassed entirely by ignoreLimit. A non-negative daily cap blocks once
        // today's count reaches it; for example, with a cap of 3, a count of 3 blocks and a count
        // of 2 still passes. A negative cap means no daily limit. A negative interval blocks every
        // time. Otherwise the time since the last display must be at least the interval; for
        // example, with the default of 60 s, a display 30 000 ms ago blocks.
        if (!adOption.ignoreLimit && ((dailyMaxTimes in 0..dailyDisplayTimes) || (System.currentTimeMillis() - lastDisplayTime < showInterval) || showInterval < 0)) {
            // The timestamp is formatted only when logging is enabled, so a disabled logger costs
            // no formatting.
            if (EasyAds.logger.enabled) {
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                val lastShowTime = sdf.format(lastDisplayTime)
                // The interval is logged in whole seconds by integer division. For example, 60000
                // ms logs as 60 and 1500 ms logs as 1.
                EasyAds.logger.i("[${adType}]未达显示要求。今日已展示：$dailyDisplayTimes，最大展示：$dailyMaxTimes，上次展示：$lastShowTime，最小间隔：${showInterval / 1000}秒")
            }
            adOption.listener?.onLoadFail(null)
            return false
        } else if (EasyAds.logger.enabled) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val lastShowTime = sdf.format(lastDisplayTime)
            EasyAds.logger.i("[${adType}]今日已展示：$dailyDisplayTimes，最大展示：$dailyMaxTimes，上次展示：$lastShowTime，最小间隔：${showInterval / 1000}秒")
        }

        return true
    }

    /**
     * Synchronized because results arrive both from the pool thread started in initialize and from
     * the block that initBeiZiSdk hands to ThreadUtils.runOnUIThread, so two completions cannot
     * both see the map finished at once.
     */
    @Synchronized
    private fun checkInitResult() {
        if (isInitialized()) return

        // 所有ADN都已结束初始化（无-1状态）时才回调
        val allComplete = getInitResultMap().none { entry ->
            entry.value == -1
        }

        if (allComplete) {
            // Overall success depends only on the "taku" entry. For example, {taku=1, beizi=0} is
            // a success, {taku=0, beizi=1} is a failure, and {taku=1, beizi=-1} is still pending,
            // so no callback fires yet.
            val success = getInitResultMap().any { entry ->
                entry.value == 1 && entry.key == "taku"
            }

            // The final state is set at once, but the callback fires 500 ms later.
            setFinalInitState(if (success) 1 else 0)

            // The main-looper Handler delivers onInitComplete on the main thread, whichever thread
            // finished the last ADN.
            Handler(Looper.getMainLooper()).postDelayed({
                initCallback?.onInitComplete(success)
            }, 500)
        }
    }

    /**
     * 配置百度隐私信息
     */
    private fun configBdPrivacy() {
        // Like every config*Privacy method, this only logs and returns when the SDK is absent, so
        // a missing network never blocks Taku init.
        if (!isADNSdkExists("baidu")) {
            EasyAds.logger.w("百度SDK未接入，隐私配置中断")
            return
        }
        EasyAds.logger.d("百度SDK版本：${getADNSdkVersion("baidu")}")

        val builder = BDAdConfig.Builder()
        builder.putExtraParam("pk_change_rc", "false")
        builder.putExtraParam("mi_market_rc", "false")
        // All config*Privacy calls run before ATSDK.init in initialize, so this builder and the
        // controller below are registered on BaiduATInitManager before Taku starts.
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)
        BaiduATInitManager.getInstance().setBaiduATCustomController(object :
            BaiduATCustomController() {

            override fun getPermissionAppList(): Boolean {
                return config.canReadAppList()
            }

            override fun getPermissionAppUpdate(): Boolean {
                return config.canInstallPackage()
            }

            override fun getPermissionLocation(): Boolean {
                return config.canReadLocation()
            }

            override fun getPermissionReadDeviceID(): Boolean {
                return config.canReadPhoneState()
            }

            override fun getPermissionStorage(): Boolean {
                return config.canUseStorage()
            }
        })
    }

    /**
     * 配置优量汇隐私信息
     */
    private fun configGdtPrivacy() {
        if (!isADNSdkExists("gdt")) {
            EasyAds.logger.w("优量汇SDK未接入，隐私配置中断")
            return
        }
        EasyAds.logger.d("优量汇SDK版本：${getADNSdkVersion("gdt")}")
        GlobalSetting.setConvOptimizeInfo(mapOf("hieib" to true))
        Util.setGdtUserData(config)

        // App-install status collection follows the same app-list permission that the other
        // networks use.
        GlobalSetting.setEnableCollectAppInstallStatus(config.canReadAppList())
        GDTATInitManager.getInstance().setGDTATCustomController(object : GDTATCustomController() {
            override fun isCanUseAndroidId(): Boolean {
                return config.canUseAndroidId()
            }

            override fun isCanUseDeviceId(): Boolean {
                return config.canReadPhoneState()
            }

            override fun isCanUseMacAddress(): Boolean {
                return config.canReadMacAddress()
            }
        })

        // Maps config.channel() to a numeric GDT channel. For example, "xiaomi" sets 10, and any
        // string not listed, including an unknown store, sets 999.
        when (config.channel()) {
            "huawei" -> GlobalSetting.setChannel(8)
            "xiaomi" -> GlobalSetting.setChannel(10)
            "oppo" -> GlobalSetting.setChannel(6)
            "vivo" -> GlobalSetting.setChannel(7)
            "baidu" -> GlobalSetting.setChannel(12)
            "meizu" -> GlobalSetting.setChannel(13)
            "tencent" -> GlobalSetting.setChannel(9)
            else -> GlobalSetting.setChannel(999)
        }
    }

    /**
     * 配置快手隐私信息
     */
    private fun configKsPrivacy() {
        if (!isADNSdkExists("ks")) {
            EasyAds.logger.w("快手SDK未接入，隐私配置中断")
            return
        }
        EasyAds.logger.d("快手SDK版本：${getADNSdkVersion("ks")}")
        // The KS setup has two layers: KSATCustomController answers the MAC question directly and
        // returns a KsCustomController built fresh on each call, which answers the rest from
        // config.
        KSATInitManager.getInstance().setKSATCustomController(object : KSATCustomController() {
            override fun getCanReadMacAddress(): Boolean {
                return config.canReadMacAddress()
            }

            override fun getKsCustomeController(): KsCustomController {
                return object : KsCustomController() {
                    override fun canReadInstalledPackages(): Boolean {
                        return config.canReadAppList()
                    }

                    override fun canReadLocation(): Boolean {
                        return config.canReadLocation()
                    }

                    override fun canUseMacAddress(): Boolean {
                        return config.canReadMacAddress()
                    }

                    // 已提供OAID时不让SDK自行获取
                    override fun canUseOaid(): Boolean {
                        return config.oaid.isNullOrBlank()
                    }

                    override fun canUsePhoneState(): Boolean {
                        return config.canReadPhoneState()
                    }

                    override fun canUseStoragePermission(): Boolean {
                        return config.canUseStorage()
                    }

                    override fun getAndroidId(): String {
                        // The overridden methods return non-null String, so a null config value is
                        // passed on as "".
                        return config.androidId ?: ""
                    }

                    override fun getImei(): String {
                        return config.imei ?: ""
                    }

                    override fun getInstalledPackages(): List<String>? {
                        // A null package list returns null, and an empty list returns an empty
                        // list; otherwise only the package names are copied.
                        val packages = config.installPackageInfoList ?: return null
                        val result = ArrayList<String>()
                        packages
                            .forEach { packageInfo ->
                                result.add(packageInfo.packageName)
                            }
                        return result
                    }

                    override fun getKsLocation(): KsLocation? {
                        val location: GeoInfo? = config.location
                        // No location in config means the SDK receives null.
                        return location?.let { KsLocation(it.latitude, it.longitude) }
                    }

                    override fun getLocation(): Location? {
                        val location: GeoInfo? = config.location
                        // The return inside let leaves getLocation itself, since let is inline.
                        // The timestamp is stored in seconds and converted to milliseconds, for
                        // example 12 s becomes 12000 ms.
                        return location?.let {
                            val androidLocation = Location("gps")
                            androidLocation.latitude = it.latitude
                            androidLocation.longitude = it.longitude
                            androidLocation.time = it.secondsTimestamp * 1000L
                            return androidLocation
                        }
                    }

                    override fun getMacAddress(): String {
                        return config.macAddress ?: ""
                    }

                    override fun getOaid(): String {
                        return config.oaid ?: ""
                    }
                }
            }
        })
        // Programmatic recommendation follows the config flag directly, independent of the
        // controller above.
        KsAdSDK.setProgrammaticRecommend(config.isProgrammaticAdsEnabled)
    }

    /**
     * 配置OPPO隐私信息
     */
    private fun configOppoPrivacy() {
        if (!isADNSdkExists("oppo")) {
            EasyAds.logger.w("OPPO SDK未接入，隐私配置中断")
            return
        }
        EasyAds.logger.d("OPPO SDK版本：${getADNSdkVersion("oppo")}")
        OppoATInitManager.getInstance().setCustomController(object : MobCustomController() {
            override fun alist(): Boolean {
                return config.canReadAppList()
            }

            override fun getAndroidId(): String? {
                return config.androidId
            }

            override fun getDevImei(): String? {
                return config.imei
            }

            override fun getLocation(): MobCustomController.LocationProvider? {
                config.location?.let {
                    // The config location is wrapped in OppoLocationProvider, and null is returned
                    // when the config has none.
                    return OppoLocationProvider(location = it)
                }
                return null
            }

            override fun isCanUseAndroidId(): Boolean {
                return config.canUseAndroidId()
            }

            override fun isCanUseLocation(): Boolean {
                return config.canReadLocation()
            }

            override fun isCanUsePhoneState(): Boolean {
                return config.canReadPhoneState()
            }

            override fun isCanUseWriteExternal(): Boolean {
                return config.canUseStorage()
            }
        })
    }

    /**
     * 配置穿山甲隐私信息
     */
    private fun configPanglePrivacy() {
        if (!isADNSdkExists("pangle")) {
            EasyAds.logger.w("穿山甲SDK未接入，隐私配置中断")
            return
        }
        EasyAds.logger.d("穿山甲SDK版本：${getADNSdkVersion("pangle")}")
        TTATInitManager.getInstance().setTtCustomController(object : TTCustomController() {
            override fun alist(): Boolean {
                return config.canReadAppList()
            }

            override fun getAndroidId(): String? {
                return config.androidId
            }

            override fun getDevImei(): String? {
                return config.imei

            }

            override fun getDevOaid(): String? {
                return config.oaid

            }

            override fun getMacAddress(): String? {
                return config.macAddress

            }

            override fun getTTLocation(): LocationProvider? {
                config.location?.let {
                    // The config location is wrapped in PangleLocationProvider, and null is
                    // returned when the config has none.
                    return PangleLocationProvider(location = it)
                }
                return null
            }

            override fun isCanUseAndroidId(): Boolean {
                return config.canUseAndroidId()
            }

            override fun isCanUseLocation(): Boolean {
                return config.canReadLocation()
            }

            override fun isCanUsePhoneState(): Boolean {
                return config.canReadPhoneState()
            }

            override fun isCanUseWifiState(): Boolean {
                // Wifi-state access is granted by the same flag as MAC-address reading.
                return config.canReadMacAddress()
            }

            override fun isCanUseWriteExternal(): Boolean {
                return config.canUseStorage()
            }
        })
    }

    /**
     * 配置vivo隐私信息
     */
    private fun configVivoPrivacy() {
        if (!isADNSdkExists("vivo")) {
            EasyAds.logger.w("vivo SDK未接入，隐私配置中断")
            return
        }
        EasyAds.logger.d("vivo SDK版本：${getADNSdkVersion("vivo")}")
        VivoATInitManager.getInstance().setCustomController(object : VCustomController() {
            override fun getImei(): String? {
                return config.imei
            }

            override fun getLocation(): VLocation? {
                config.location?.let {
                    // The timestamp is converted from seconds to milliseconds, as in the other
                    // location providers.
                    return VLocation(it.longitude, it.latitude, it.secondsTimestamp * 1000L)
                }
                return null
            }

            override fun getOaid(): String? {
                return config.oaid
            }

            override fun isCanPersonalRecommend(): Boolean {
                // Only vivo's controller carries the personalized-ads flag. For the other networks
                // it is set globally through ATSDK.setPersonalizedAdStatus.
                return config.isPersonalAdsEnabled
            }

            override fun isCanUseAndroidId(): Boolean {
                return config.canUseAndroidId()
            }

            override fun isCanUseApplist(): Boolean {
                return config.canReadAppList()
            }

            override fun isCanUseLocation(): Boolean {
                return config.canReadLocation()
            }

            override fun isCanUsePhoneState(): Boolean {
                return config.canReadPhoneState()
            }

            override fun isCanUseWriteExternal(): Boolean {
                return config.canUseStorage()
            }
        })
    }

    private fun getDailyMaxTimes(adType: String): Int {
        // A missing showCtrl entry gives -1, which canShow treats as no daily cap.
        return data.showCtrl[adType]?.dailyMax ?: -1
    }

    private fun getShowInterval(adType: String): Long {
        // showCtrl intervals are in seconds and are converted to ms, with a default of 60 s. For
        // example, interval 30 gives 30000, and interval -1 gives -1000, which canShow always
        // blocks.
        return (data.showCtrl[adType]?.interval ?: 60) * 1000L
    }

    /**
     * 初始化倍孜SDK
     */
    private fun initBeiZiSdk() {
        // Marked pending first, so that checkInitResult cannot finish before BeiZi has reported 0
        // or 1.
        getInitResultMap()["beizi"] = -1

        // Each early exit records 0 and calls checkInitResult. Because initialize has already set
        // "taku" to -1, these failures cannot complete init on their own.
        if (!isADNSdkExists("beizi")) {
            EasyAds.logger.w("倍孜SDK未接入，判定为初始化失败")
            getInitResultMap()["beizi"] = 0
            checkInitResult()
            return
        }
        val version = BeiZis.getSdkVersion()
        EasyAds.logger.d("倍孜SDK版本：$version")

        // 获取AppId和AppKey
        val adn = media.adnList.find { it.name == "beizi" && it.isEnabled }
        // Looks only in media.adnList, which initData fills with the non-"taku" entries. An entry
        // that is present but disabled counts as missing.
        if (adn == null) {
            EasyAds.logger.w("倍孜ADN未配置或未启用，判定为初始化失败")
            getInitResultMap()["beizi"] = 0
            checkInitResult()
            return
        }

        // initialize has already polled for up to 1 s for this value. If it is still blank, BeiZi
        // fails while Taku carries on.
        val oaid = config.oaid
        if (oaid.isNullOrBlank()) {
            EasyAds.logger.e("OAID获取失败，无法初始化倍孜SDK")
            getInitResultMap()["beizi"] = 0
            checkInitResult()
            return
        }

        // The SDK call and the result record run later on the UI thread. If Taku has already
        // stored 1, this block's checkInitResult is the one that fires the callback.
        ThreadUtils.runOnUIThread {
            val customController: BeiZiCustomController = object : BeiZiCustomController() {
                override fun isCanUseAppList(): Boolean {
                    return config.canReadAppList()
                }

                override fun isCanUseLocation(): Boolean {
                    return config.canReadLocation()
                }

                override fun getLocation(): BeiZiLocation? {
                    config.location?.let {
                        val zyLocation = BeiZiLocation()
                        zyLocation.latitude = it.latitude.toString()
                        zyLocation.longitude = it.longitude.toString()
                        zyLocation.time = it.secondsTimestamp * 1000L
                        zyLocation.type = "gps"
                        return zyLocation
                    }
                    return null
                }

                override fun getAndroidId(): String? {
                    return config.androidId
                }

                override fun isCanUseAndroidId(): Boolean {
                    return config.canUseAndroidId()
                }

                override fun isCanUseOaid(): Boolean {
                    // Stops BeiZi from reading the OAID itself; getDevOaid returns the value
                    // captured above instead.
                    return false
                }

                override fun getDevOaid(): String? {
                    return oaid
                }

                override fun isCanUsePhoneState(): Boolean {
                    return config.canReadPhoneState()
                }
            }
            BeiZis.init(application, adn.appId, customController, null, oaid)

            if (!config.isPersonalAdsEnabled) {
                // Personalization is only ever switched off here, never explicitly switched on.
                BeiZis.setSupportPersonalized(false)
            }
            EasyAds.logger.d("倍孜初始化成功，appId = ${adn.appId}，oaid = $oaid")
            getInitResultMap()["beizi"] = 1
            checkInitResult()
        }
    }

    /**
     * 加载配置数据
     * @param data 配置数据
     */
    private fun initData(data: EasyAdsData) {
        // Splits the ADN list. The entry named "taku" with a non-blank appId becomes media, and
        // every other entry becomes a TakuADN. All codes are converted. If several "taku" entries
        // qualify, the last one wins.
        val adnList = mutableListOf<TakuADN>()
        val codeList = mutableListOf<TakuCode>()
        data.adnList.forEach {
            if (it.name == "taku") {
                // A blank appId is skipped, so media can stay uninitialized. initialize then
                // reports failure.
                if (!it.appId.isBlank()) {
                    this.media = TakuMedia(it.appId, it.appKey, it.isEnabled)
                }
            } else {
                adnList.add(
                    TakuADN().apply {
                        id = it.id
                        name = it.name
                        appId = it.appId
                        appKey = it.appKey
                        isEnabled = it.isEnabled
                    }
                )
            }
        }
        data.codeList.forEach {
            codeList.add(
                TakuCode().apply {
                    enabled = it.isEnabled
                    type = it.type
                    placementId = it.codeId
                    renderType = it.renderType
                    aspectRatio = it.aspectRatio
                }
            )
        }
        // Without a media the converted ADNs and codes are dropped, since they have nowhere to
        // live.
        if (this::media.isInitialized) {
            media.adnList.addAll(adnList)
            media.codeList.addAll(codeList)
        }
    }

    /**
     * 获取ADN初始化状态
     * @param adnName ADN名称
     * @return 初始化状态 -1:初始化中 0:初始化失败 1:初始化成功
     */
    fun getInitState(adnName: String): Int {
        // Any name without an entry reads as -1. This class only ever writes "taku" and "beizi",
        // so other names such as "gdt" always return -1 here.
        return getInitResultMap()[adnName] ?: -1
    }

    override fun getSupportedRequestTypes(): List<String> = listOf("Taku")

    override fun initialize(
        application: Application,
        config: EasyAdsConfig,
        data: EasyAdsData,
        callback: InitCallback
    ) {
        // initData reads only its argument, so it can safely run before the fields are assigned.
        this.initData(data)
        this.data = data
        this.config = config
        this.application = application
        this.initCallback = callback

        // These three checks fail synchronously: they call the callback directly on the caller's
        // thread, without the 500 ms delay used by checkInitResult.
        if (!isADNSdkExists("taku")) {
            EasyAds.logger.e("初始化未完成，Taku SDK未接入")
            setFinalInitState(0)
            callback.onInitComplete(false)
            return
        }

        if (!this::media.isInitialized) {
            EasyAds.logger.e("初始化未完成，未设置Taku应用信息")
            setFinalInitState(0)
            callback.onInitComplete(false)
            return
        }

        if (!media.enabled) {
            EasyAds.logger.e("初始化未完成，Taku应用未启用")
            setFinalInitState(0)
            callback.onInitComplete(false)
            return
        }

        EasyAds.logger.d("Taku SDK版本：${ATSDK.getSDKVersionName()}")
        EasyAds.logger.d("=========== 配置信息 ================")
        EasyAds.logger.d("读取手机状态：${config.canReadPhoneState()}")
        EasyAds.logger.d("读取地理位置：${config.canReadLocation()}")
        EasyAds.logger.d("读取应用列表：${config.canReadAppList()}")
        EasyAds.logger.d("读取AndroidID：${config.canUseAndroidId()}")
        EasyAds.logger.d("存储：${config.canUseStorage()}")
        EasyAds.logger.d("读取MAC地址：${config.canReadMacAddress()}")
        EasyAds.logger.d("个性化广告：${config.isPersonalAdsEnabled}")
        EasyAds.logger.d("程序化化广告：${config.isProgrammaticAdsEnabled}")
        EasyAds.logger.d("摇一摇：${config.shakable()}")
        EasyAds.logger.d("调试模式：${config.isDebugMode}")
        EasyAds.logger.d("=========== 配置信息 ================")

        // Everything from here runs off the calling thread, and the result arrives later through
        // checkInitResult.
        ThreadUtils.runOnThreadPool {
            // 最多等待1秒获取OAID
            val startAt = System.currentTimeMillis()
            // Polls every 50 ms and gives up after about 1 s, going on even if the OAID is still
            // blank.
            while (System.currentTimeMillis() - startAt < 1000) {
                val oaid = config.oaid
                if (!oaid.isNullOrBlank()) {
                    break
                }
                Thread.sleep(50)
            }
            // Set before initBeiZiSdk, so that a fast BeiZi result sees Taku still pending and
            // does not complete init early.
            getInitResultMap()["taku"] = -1

            // The network privacy controllers are registered before ATSDK.init below.
            initBeiZiSdk()
            configPanglePrivacy()
            configGdtPrivacy()
            configKsPrivacy()
            configBdPrivacy()
            configVivoPrivacy()
            configOppoPrivacy()

            // The personalized-ads flag is mapped to ATSDK's status value: 1 when enabled and 2
            // otherwise.
            ATSDK.setPersonalizedAdStatus(if (config.isPersonalAdsEnabled) 1 else 2)
            val atUserDeviceInfo = ATUserDeviceInfo()
            atUserDeviceInfo.setDevOaid(config.oaid);
            ATSDK.setATUserDeviceInfo(atUserDeviceInfo)
            ATSDK.setWXAppId(config.wxAppId)
            // A null isWxInstalled is treated as false.
            ATSDK.setWXStatus(config.isWxInstalled == true)
            if (config.isDebugMode) {
                // Integration checking runs only in debug mode.
                ATSDK.integrationChecking(application)
            }
            ATSDK.init(application, media.appId, media.appKey)
            ATSDK.start()
            // Success is recorded as soon as start returns, without waiting for any SDK callback.
            getInitResultMap()["taku"] = 1
            checkInitResult()
            EasyAds.logger.d("Taku初始化成功，appId = ${media.appId}")
        }
    }

    override fun isADNSdkExists(adnName: String): Boolean {
        // getADNSdkVersion turns any Throwable into "", so an SDK whose classes are missing
        // reports as not present instead of crashing.
        return getADNSdkVersion(adnName).isNotBlank()
    }

    override fun isCodeIdExists(type: String): Boolean {
        if (!this::media.isInitialized) return false
        // A type counts as present only when media exists and at least one enabled code has that
        // type.
        return media.codeList.indexOfFirst { it.type == type && it.enabled } != -1
    }

    /**
     * 保存广告展示时间
     * @param adType 广告类型
     * @param timestamp 时间戳
     */
    fun saveDisplayTime(adType: String, timestamp: Long = System.currentTimeMillis()) {
        // Writes the key that canShow reads back for its interval check.
        ShowHistory.setDisplayTime("Taku", adType, timestamp)
    }

    /**
     * Banner广告不支持，直接回调加载失败
     */
    override fun showBanner(
        activity: ComponentActivity,
        container: ViewGroup,
        option: BannerAdOption
    ) {
        // The banner listener is always failed, with no gating and no load attempt.
        option.listener?.onLoadFail(null)
    }

    override fun showFeed(
        activity: ComponentActivity,
        container: ViewGroup,
        option: FeedAdOption
    ) {
        val adType = "feed"
        if (!canShow(adType, option)) return
        // The feed ad receives this provider along with the container.
        TakuFeedAd(activity, container, this, option).load()
    }

    override fun showFullVideo(activity: ComponentActivity, option: FullVideoAdOption) {
        // The ad type key depends on orientation and must match the showCtrl and ShowHistory keys.
        // For example, vertical=false gives "full_video_landscape".
        val adType =
            if (option.vertical)
                "full_video_vertical"
            else
                "full_video_landscape"
        if (!canShow(adType, option)) return
        // The full-video ad receives this provider along with the option.
        TakuFullInterstitialAd(activity, this, option).load()
    }

    override fun showInterstitial(activity: ComponentActivity, option: InterstitialAdOption) {
        // Interstitial keys are split by orientation in the same way as full video.
        val adType =
            if (option.vertical)
                "interstitial_vertical"
            else
                "interstitial_landscape"
        if (!canShow(adType, option)) return
        TakuInterstitialAd(activity, this, option).load()
    }

    override fun showOpenOrInstallAppDialog(
        activity: ComponentActivity,
        callback: ShowOpenOrInstallAppDialogCallback
    ) {
        // Without the GDT SDK the dialog cannot be shown, so the caller gets false straight away.
        if (!isADNSdkExists("gdt")) {
            callback.onClick(false)
            return
        }

        // 回调只触发一次
        var cb: ShowOpenOrInstallAppDialogCallback? = callback
        val gdtAdManager = GDTAdSdk.getGDTAdManger()
        // A non-zero value from the dialog's click listener is reported as true.
        val result: Int = gdtAdManager.showOpenOrInstallAppDialog { i ->
            cb?.onClick(i != 0)
            cb = null
        }
        // A result of 0 is reported as false at once, and clearing cb stops a later listener call
        // from reporting again.
        if (result == 0) {
            cb?.onClick(false)
            cb = null
        }
    }

    override fun showReward(activity: ComponentActivity, option: RewardAdOption) {
        // Reward keys are split by orientation: "reward_vertical" or "reward_landscape".
        val adType = if (option.vertical) "reward_vertical" else "reward_landscape"
        if (!canShow(adType, option)) return
        TakuRewardAd(activity, this, option).load()
    }

    override fun showSplash(
        activity: ComponentActivity,
        container: ViewGroup,
        option: SplashAdOption
    ) {
        val adType = "splash"
        if (!canShow(adType, option)) {
            // Splash callers also get onFinish(false), in addition to the onLoadFail that canShow
            // already sent.
            option.onFinish.invoke(false)
            return
        }
        TakuSplashAd(activity, container, this, option).load()
    }

    override fun getADNSdkVersion(adnName: String): String {
        try {
            // Each branch asks the SDK for its version, except "pangle", which returns a fixed
            // string and so always counts as present. Unknown names return "".
            return when (adnName) {
                "beizi" -> BeiZis.getSdkVersion()
                "baidu" -> AdSettings.getSDKVersion()
                "huawei" -> HwAds.getSDKVersion()
                "pangle" -> "7.3.0.8"
                "ks" -> KsAdSDK.getSDKVersion()
                "gdt" -> SDKStatus.getIntegrationSDKVersion()
                "oppo" -> MobAdManager.getInstance().getSdkVerName()
                "taku" -> ATSDK.getSDKVersionName()
                "vivo" -> {
                    // The vivo version is read by reflection from the static VERSION_NAME field. A
                    // null value gives "", and a missing class or field is caught below.
                    val clazz = com.vivo.mobad.BuildConfig::class.java
                    val field = clazz.getDeclaredField("VERSION_NAME")
                    field.isAccessible = true
                    (field.get(null))?.toString() ?: ""
                }

                else -> ""
            }
        } catch (e: Throwable) {
            return ""
        }
    }
}
