/*
 * The backend's general app settings. AppConfigHelper reads the policy and agreement links, the
 * newest version and the minimum supported version from here, and asks canPay whether any way to
 * pay is on.
 */
package cn.wandersnail.internal.api.entity.resp

/**
 * 应用通用配置
 */
class AppUniversal {
    var openPlatformApps: List<OpenPlatformApp>? = null
    var shareUrl: String? = null
    var recommendApps: List<RecommendApp>? = null
    var newFeature: String? = null
    var icpApp: String? = null
    var policyUrl: String? = null
    var userAgreementUrl: String? = null
    var newestVersion: AppVersion? = null
    var minSupportedVersionCode: Int? = null
    var supportedPayMethods: List<PayMethod>? = null
    var supportAliPay: Boolean? = null
    var supportWXPay: Boolean? = null
    var supportYunGouOSAliPay: Boolean? = null
    var supportYunGouOSWXPay: Boolean? = null
    var supportXunhuPayAliPay: Boolean? = null
    var supportCDKeyPay: Boolean? = null

    /**
     * 是否有可用的支付方式
     */
    fun canPay(): Boolean {
        // A null flag counts as off, so only an explicit true enables paying; for example, all
        // flags null except supportCDKeyPay true gives true. supportedPayMethods is not consulted.
        return listOf(supportAliPay, supportWXPay, supportYunGouOSAliPay, supportYunGouOSWXPay, supportXunhuPayAliPay, supportCDKeyPay).contains(true)
    }

    /** platform：QQ、WeiXin、WeiBo、DouYin、BaiDu */
    class OpenPlatformApp {
        var platform: String? = null
        var appKey: String? = null
    }

    class PayMethod {
        var payMethod: String? = null
        var maxDiscountRatio: Float? = null
    }
}
