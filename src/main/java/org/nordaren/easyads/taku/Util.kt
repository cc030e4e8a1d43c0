/*
 * Helpers for the GDT and Taku adapters. isGdtAdShown keeps a per-day record of seen request IDs
 * in MMKV, stored as Gson JSON under the key GDT_REQIDS. The other helpers check GDT errors
 * against a fixed list of codes, copy user data from EasyAdsConfig into GDT's global settings, and
 * map network names.
 */
package org.nordaren.easyads.taku

import com.google.gson.Gson
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.text.SimpleDateFormat
import java.util.Locale
import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.EasyAdsConfig

object Util {
    /**
     * Returns true only if this adType and reqId pair was already recorded today. Otherwise it
     * records the pair and returns false. For example, adType splash and reqId abc give the key
     * splash_abc: the first call returns false and later calls the same day return true. An empty
     * reqId returns false and records nothing.
     */
    fun isGdtAdShown(adType: String, reqId: String): Boolean {
        if (reqId.isEmpty()) {
            return false
        }
        val mmkv = EasyAds.getMMKV()
        var info: Info
        val json = mmkv.decodeString("GDT_REQIDS")
        if (json == null) {
            info = Info()
        } else {
            // Missing, null or unreadable JSON all start from an empty record.
            info = try {
                Gson().fromJson(json, Info::class.java) ?: Info()
            } catch (e: Exception) {
                Info()
            }
        }
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(System.currentTimeMillis())
        // On a new day the stored IDs are cleared, so a pair seen yesterday counts as new.
        if (info.date != today) {
            info.reqIds.clear()
        }
        val idKey = adType + "_" + reqId
        if (info.reqIds[idKey] != null) {
            return true
        }
        info.reqIds[idKey] = ""
        info.date = today
        mmkv.encode("GDT_REQIDS", Gson().toJson(info))
        return false
    }

    fun isGdtNoTryError(e: AdError?): Boolean {
        if (e == null) {
            return false
        }
        // A null error never matches. Otherwise it matches when the message contains any listed
        // code or the numeric code equals one.
        val errors = arrayOf(
            "102006", "100135", "100133", "106001", "107041", "109502", "112001", "107000"
        )
        errors.forEach {
            if (e.errorMsg != null && e.errorMsg.contains(it)) {
                return true
            }
            if (it == e.errorCode.toString()) {
                return true
            }
        }
        return false
    }

    fun setGdtUserData(config: EasyAdsConfig) {
        if (!EasyAds.isADNSdkExists("gdt")) {
            return
        }
        val userData = HashMap<String, String>()
        val location = config.location
        if (location != null) {
            // The English locale keeps the decimal separator a dot.
            userData["lat"] = java.lang.String.format(Locale.ENGLISH, "%.6f", location.latitude)
            userData["lng"] = java.lang.String.format(Locale.ENGLISH, "%.6f", location.longitude)
            userData["loc_time"] = location.secondsTimestamp.toString()
        }
        if (config.wxOpenId != null && !config.wxOpenId.isNullOrBlank()) {
            userData["wxopenid"] = config.wxOpenId!!
        }
        userData["shakable"] =  if (config.shakable()) "1" else "0"
        GlobalSetting.setExtraUserData(userData)
    }

    /**
     * Both mapping functions return the six listed names unchanged and an empty string for any
     * other name.
     */
    fun toCustomAdnName(pangleAdnName: String): String {
        when (pangleAdnName) {
            "ks" -> return "ks"
            "baidu" -> return "baidu"
            "gdt" -> return "gdt"
            "mintegral" -> return "mintegral"
            "pangle" -> return "pangle"
            "sigmob" -> return "sigmob"
        }
        return ""
    }

    fun toPangleAdnName(customAdnName: String): String {
        when (customAdnName) {
            "ks" -> return "ks"
            "baidu" -> return "baidu"
            "gdt" -> return "gdt"
            "mintegral" -> return "mintegral"
            "pangle" -> return "pangle"
            "sigmob" -> return "sigmob"
        }
        return ""
    }

    /**
     * The date the IDs belong to, as yyyy-MM-dd, plus the seen keys, used as a set with empty
     * values.
     */
    private class Info {
        var date: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
            System.currentTimeMillis()
        )
        var reqIds: HashMap<String, String> = HashMap<String, String>()
    }
}
