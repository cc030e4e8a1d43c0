package cn.galrarex.usbdebug.ui

import android.os.Looper
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.req.EmailLoginReq
import cn.wandersnail.internal.api.entity.req.EmailRegisterReq
import cn.wandersnail.internal.api.entity.resp.LoginVO
import org.robolectric.Shadows.shadowOf

/** Registers [email] with the backend (if new) and signs in as it, as the sign-in screens do; gives the user's id. */
fun signUp(email: String): String {
    val api = Api.instance()
    api.requestEmailVerifyCode(email, "register", null)
    api.registerByEmail(EmailRegisterReq().also { it.email = email; it.code = api.lastVerifyCode(email); it.password = "secret1" }, null)
    api.loginByEmail(EmailLoginReq().also { it.email = email; it.password = "secret1" }, null)
    shadowOf(Looper.getMainLooper()).idle()
    return Api.cache()[LoginVO::class.java]!!.userInfo!!.id!!
}
