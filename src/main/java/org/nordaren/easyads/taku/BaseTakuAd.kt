/*
 * Shared base for Taku-backed ads: it keeps the TakuAdProvider for subclasses and formats SDK ad
 * info and prices for log output. It clears the ready and failure flags before handing loading to
 * the subclass's doLoad.
 */
package org.nordaren.easyads.taku

import androidx.activity.ComponentActivity
import com.anythink.core.api.ATAdInfo
import org.nordaren.easyads.AdListener
import org.nordaren.easyads.base.BaseAd

abstract class BaseTakuAd(
    activity: ComponentActivity,
    private val provider: TakuAdProvider,
    listener: AdListener?,
) : BaseAd(activity, listener) {

    protected fun getProvider(): TakuAdProvider = provider

    fun formatATAdInfo(info: ATAdInfo?): String {
        if (info == null) return ""
        val adnId = info.networkFirmId
        // A blank network name is resolved through the configured ADN list
        val adnName = info.networkName?.run {
            if (isBlank()) {
                // The configured ADN id is compared as a string against the numeric firm id. No
                // match, or a null network name, yields the placeholder label.
                provider.media.adnList.find { it.id == adnId.toString() }?.name
            } else {
                this
            }
        } ?: "未知"
        return "平台：$adnName，$adnId，代码位ID：${info.networkPlacementId}"
    }
    fun formatEcpm(eCPM: Double?, currency: String?): String {
        val prefix = when (currency) {
            "CNY" -> "¥"
            "USD" -> "$"
            else -> ""
        }
        if (eCPM == null) {
            // A null price still keeps the symbol, e.g. "$ null".
            return "$prefix null"
        }
        // Example: 3.456 with "CNY" gives ¥3.46, and an unknown currency gives 3.46 with no
        // symbol.
        return String.format(prefix + "%.2f", eCPM)
    }

    protected var loadFailed = false

    override fun load() {
        // Clearing both flags first means a reload never reports state left over from the previous
        // attempt.
        isAdReady = false
        loadFailed = false
        doLoad()
    }
    protected abstract fun doLoad()
}
