/*
 * Parses a JSON geolocation response using the "ip", "province" and "city" fields into an IP,
 * province, city and address for the FullCallback. An HTTP error, a parse exception or a transport
 * error is logged and reported as all nulls.
 */
package cn.wandersnail.internal.utils

import cn.wandersnail.commons.util.Logger
import com.google.gson.JsonParser
import http.RequestCallback
import okhttp3.ResponseBody
import retrofit2.Response

internal class UseragentInfoGeoCallback(private val callback: IPGeoUtil.FullCallback) : RequestCallback<String> {
    override fun onResponse(response: Response<ResponseBody>, successBody: String?, errorBody: ResponseBody?) {
        var error = ""
        try {
            if (response.isSuccessful && successBody != null) {
                val jsonObj = JsonParser.parseString(successBody).asJsonObject
                // An absent or invalid IP is passed on as null rather than failing, so the
                // location fields can arrive with a null IP.
                val ip = IPGeoUtil.getValidIp4Address(jsonObj.get("ip")?.asString)
                val city = jsonObj.get("city")?.asString?:""
                val province = IPGeoUtil.simplifyProvince(jsonObj.get("province")?.asString?:"")
                var address = ""
                if (province.isNotEmpty()) {
                    address = province
                }
                // Same address rule as the Pconline parser: an equal province and city are not
                // repeated, and "市" is added when missing.
                if (city.isNotEmpty() && (province.isEmpty() || province != city)) {
                    address += if (city.endsWith("市")) city else "${city}市"
                }
                Logger.d("IPGeoUtil", "UseragentInfo IP定位成功：IP = $ip，地址 = $address")
                callback.onResult(ip, province, city, address)
                return
            } else {
                error = "${response.code()}，${response.message()}"
            }
        } catch (e: Exception) {
            // Covers non-object JSON and non-primitive fields; the class name stands in when there
            // is no message.
            error = e.message?:e.javaClass.name
        }
        Logger.e("IPGeoUtil", "UseragentInfo IP定位失败：$error")
        callback.onResult(null, null, null, null)
    }

    override fun onError(t: Throwable) {
        Logger.e("IPGeoUtil", "UseragentInfo IP定位失败：${t.message?:t.javaClass.name}")
        callback.onResult(null, null, null, null)
    }
}
