/*
 * Turns a geolocation HTTP response into an IP, province, city and combined address and passes
 * them to the FullCallback. A successful body is parsed as a JSON object, and its "ip" field must
 * pass IPGeoUtil.getValidIp4Address or the result is reported as all nulls. Every failure path
 * (HTTP error, parse exception, invalid IP, transport error) logs a reason under the IPGeoUtil tag
 * and ends in an all-null onResult call.
 */
package cn.wandersnail.internal.utils

import cn.wandersnail.commons.util.Logger
import com.google.gson.JsonParser
import http.RequestCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class PconlineGeoCallback(private val callback: IPGeoUtil.FullCallback) : RequestCallback<String> {

    override fun onResponse(response: Response<ResponseBody>, successBody: String?, errorBody: ResponseBody?) {
        var error = ""
        try {
            if (response.isSuccessful && successBody != null) {
                val jsonObj = JsonParser.parseString(successBody).asJsonObject
                // A missing or invalid "ip" becomes an empty string, which routes control to the
                // all-null failure result below.
                val ip = IPGeoUtil.getValidIp4Address(jsonObj.get("ip")?.asString)?:""
                if (ip.isNotEmpty()) {
                    val city = jsonObj.get("city")?.asString?:""
                    val province = IPGeoUtil.simplifyProvince(jsonObj.get("pro")?.asString?:"")
                    var address = ""
                    if (province.isNotEmpty()) {
                        address = province
                    }
                    // The city is appended only when it differs from the simplified province, with
                    // "市" added if absent; e.g. province "广东" and city "深圳" give "广东深圳市", while
                    // equal values yield just the province.
                    if (city.isNotEmpty() && (province.isEmpty() || province != city)) {
                        address += if (city.endsWith("市")) city else "${city}市"
                    }
                    Logger.d("IPGeoUtil", "Pconline IP定位成功：IP = $ip，地址 = $address")
                    callback.onResult(ip, province, city, address)
                    return
                }
                Logger.e("IPGeoUtil", "Pconline IP定位失败")
                callback.onResult(null, null, null, null)
                return
            } else {
                error = "${response.code()}，${response.message()}"
            }
        } catch (e: Exception) {
            // Also reached when the body is not a JSON object or a field is not a primitive; the
            // class name is used when the message is null.
            error = e.message?:e.javaClass.name
        }
        Logger.e("IPGeoUtil", "Pconline IP定位失败：$error")
        callback.onResult(null, null, null, null)
    }

    /**
     * Transport-level failures get the same all-null result as a bad response.
     */
    override fun onError(t: Throwable) {
        Logger.e("IPGeoUtil", "Pconline IP定位失败：${t.message?:t.javaClass.name}")
        callback.onResult(null, null, null, null)
    }
}
