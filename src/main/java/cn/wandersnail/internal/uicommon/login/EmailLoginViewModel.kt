/*
 * Backs the email login form: the email field is prefilled from the key "login_email" in
 * Api.instance().mmkv, and login() checks both fields before sending an EmailLoginReq that also
 * carries the IP-derived province and city. On success it writes the email back under the same key
 * and posts an Event on loginSuccess. On failure it shows the server message as a toast. loading
 * stays true from the send until the callback runs.
 */
package cn.wandersnail.internal.uicommon.login

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtil
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.req.EmailLoginReq
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel

class EmailLoginViewModel : BaseViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val loginSuccess = MutableLiveData<Event<Unit>>()

    /**
     * The saved address comes from a previous successful login; see the success branch below.
     */
    init {
        val mmkv = Api.instance().mmkv
        email.value = mmkv.decodeString("login_email")
    }

    fun login() {
        // These empty checks on both fields are what keep the !! reads below from throwing.
        if (email.value.isNullOrEmpty()) {
            ToastUtil.show("邮箱不能为空")
            return
        }

        if (password.value.isNullOrEmpty()) {
            ToastUtil.show("密码不能为空")
            return
        }

        loading.value = true
        val req = EmailLoginReq()
        req.email = email.value!!
        req.password = password.value!!
        req.province = Api.instance().ipGeoProvince
        req.city = Api.instance().ipGeoCity
        Api.instance().loginByEmail(req, object : RespDataCallback<LoginVO> {
            override fun onResponse(success: Boolean, code: Int, msg: String, vo: LoginVO?) {
                // This is cleared before branching, so the indicator stops on success and failure
                // alike.
                loading.value = false
                if (success) {
                    val mmkv = Api.instance().mmkv
                    mmkv.encode("login_email", email.value!!)
                    loginSuccess.value = Event(Unit)
                } else {
                    ToastUtil.show(msg)
                }
            }
        })
    }
}
