/*
 * Holds the LiveData the account panel binds to and runs its two account actions, logout and
 * account deletion. Each action sets loading to true, which the fragment shows as a dialog, and
 * sets it back to false in the server callback. Both clear the cached login and user detail data
 * and post the login-required event, but deletion does so only when the server reports success.
 */
package cn.galrarex.usbdebug.ui.mine

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

class XieUsbMineViewModel : BaseViewModel() {
    val nickname = MutableLiveData<String>()
    val vipState = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()

    fun cancelAccount() {
        loading.value = true
        Api.instance().cancelAccount(object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // Reset first so the dialog closes on either outcome; the toast then reports which
                // one it was.
                loading.value = false
                val text = if (success) {
                    // On failure this is skipped and the cached data stays, so the user remains
                    // logged in.
                    Api.cache().clean(LoginVO::class.java)
                    Api.cache().clean(UserDetailInfo::class.java)
                    EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_ON_LOGIN_REQUIRED")
                    "账号注销成功"
                } else {
                    "注销失败"
                }
                ToastUtils.showShort(text)
            }
        })
    }

    fun logout() {
        loading.value = true
        Api.instance().logout(object : SimpleRespCallback {
            override fun onResponse(success: Boolean, code: Int, msg: String) {
                // Unlike cancelAccount, the local session is cleared even when the server call
                // fails.
                loading.value = false
                Api.cache().clean(LoginVO::class.java)
                Api.cache().clean(UserDetailInfo::class.java)
                EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_ON_LOGIN_REQUIRED")
            }
        })
    }
}
