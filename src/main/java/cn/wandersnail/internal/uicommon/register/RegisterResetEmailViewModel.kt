/*
 * Drives an email registration or password-reset form: LiveData fields hold the inputs and UI
 * state, and a timer started in onCreate and stopped in onDestroy works out on each tick whether a
 * verification code may be sent, from the last successful send time kept in MMKV. sendCode checks
 * the cooldown and the email, then requests a code and records the send time only on success.
 * register and resetPassword share checkBeforeAction and createBody and differ only in the Api
 * call. Both report through actionCallback, which clears loading and then either fires
 * actionSuccess or shows the server message.
 */
package cn.wandersnail.internal.uicommon.register

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.req.EmailRegisterReq
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.wandersnail.internal.utils.AppInfoUtil

class RegisterResetEmailViewModel : BaseViewModel() {
    companion object {
        /**
         * MMKV key for the millisecond time of the last successful code send; it is kept in
         * storage, so the 60-second cooldown also applies to a new instance of this model.
         */
        private const val MMKV_KEY_CODE_LAST_SEND_TIME = "CODE_LAST_SEND_TIME"
    }

    /**
     * Only sendCode reads this, comparing it with RegisterResetEmailActivity.TYPE_REGISTER; any
     * other value gives the reset-password purpose text.
     */
    var type = 0
    val title = MutableLiveData<String>()
    val actionStr = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordHint = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val sendText = MutableLiveData<String>()
    val actionSuccess = MutableLiveData<Event<Unit>>()
    /**
     * Stays false until the first timer tick; sendCode returns without any message while this is
     * false.
     */
    private var canSendCode = false
    private val myTimer = object : AbstractTimer(true) {
        override fun onTick() {
            val lastSendCodeTime = Api.instance().mmkv.decodeLong(MMKV_KEY_CODE_LAST_SEND_TIME)
            // Integer division drops the fraction: a send 45,300 ms ago gives t = 45, so the text
            // shows 15 seconds left and sending is blocked. With no stored time the decoded value
            // is 0, so t is very large and sending is allowed.
            val t = (System.currentTimeMillis() - lastSendCodeTime) / 1000
            canSendCode = t >= 60
            sendText.value = if (t >= 60) "获取验证码" else "${60 - t}秒后重发"
        }
    }
    private val actionCallback = object : SimpleRespCallback {
        override fun onResponse(success: Boolean, resultCode: Int, msg: String) {
            // Clears the loading state that checkBeforeAction set, whether the call succeeded or
            // not.
            loading.value = false
            if (success) {
                actionSuccess.value = Event(Unit)
            } else {
                ToastUtils.showShort(msg)
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        myTimer.start(0, 1000)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stopping the timer here ends the updates to sendText and canSendCode once the owner is
        // destroyed.
        myTimer.stop()
    }

    /**
     * Checks run in order (email, password, code), and the first failure shows its own toast.
     * Loading is set only when all checks pass, so each caller must then make a request whose
     * callback clears it.
     */
    private fun checkBeforeAction(): Boolean {
        if (!isEmailRight()) {
            return false
        }
        if (password.value.isNullOrEmpty()) {
            ToastUtils.showShort("密码不能为空")
            return false
        }
        if (code.value.isNullOrEmpty()) {
            ToastUtils.showShort("验证码不能为空")
            return false
        }
        loading.value = true
        return true
    }

    /**
     * The !! reads depend on checkBeforeAction having run first, since it rejects a null or empty
     * email, password and code.
     */
    private fun createBody(): EmailRegisterReq {
        return EmailRegisterReq().apply {
            this.email = this@RegisterResetEmailViewModel.email.value!!
            this.code = this@RegisterResetEmailViewModel.code.value!!
            //密码明文
            this.password = this@RegisterResetEmailViewModel.password.value!!
        }
    }

    fun register() {
        if (checkBeforeAction()) {
            Api.instance().registerByEmail(createBody(), actionCallback)
        }
    }

    fun resetPassword() {
        if (checkBeforeAction()) {
            Api.instance().resetPasswordByEmail(createBody(), actionCallback)
        }
    }

    private fun isEmailRight(): Boolean {
        return if (email.value == null || !email.value!!.matches("^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,4}$".toRegex())) {
            ToastUtils.showShort("邮箱格式不正确")
            false
        } else {
            true
        }
    }

    fun sendCode() {
        // The cooldown is checked before the email, so a click during the countdown shows no email
        // error.
        if (!canSendCode) {
            return
        }
        if (!isEmailRight()) {
            return
        }
        loading.value = true
        // The purpose text sent with the request includes the app name and differs between
        // registration and password reset.
        Api.instance().requestEmailVerifyCode(email.value!!, if (type == RegisterResetEmailActivity.TYPE_REGISTER) "用于注册${AppInfoUtil.getAppName()}" else "用于重置${AppInfoUtil.getAppName()}密码", object : SimpleRespCallback {
            override fun onResponse(success: Boolean, resultCode: Int, msg: String) {
                loading.value = false
                ToastUtils.showShort(if (success) "验证码发送成功" else "验证码发送失败")
                if (success) {
                    // Only a successful send starts the cooldown; the next tick then finds t near
                    // 0 and shows a 60-second countdown.
                    Api.instance().mmkv.encode(MMKV_KEY_CODE_LAST_SEND_TIME, System.currentTimeMillis())
                }
            }

        })
    }
}
