/*
 * Implementers inherit a no-op hook for the raw Retrofit response.
 */
package cn.wandersnail.internal.api.callback

import okhttp3.ResponseBody

import retrofit2.Response

interface BaseRespCallback {
    /**
     * 原始响应
     */
    fun onOriginResponse(response: Response<ResponseBody>) {

    }
}
