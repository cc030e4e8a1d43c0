/*
 * Submits the invite code typed into code and reports progress and success through LiveData.
 * submitInviteCode sends the code and, on success, marks the cached login record as invited. It
 * then refreshes user info before firing submitSuccess. A failure is shown as a toast with the
 * server message.
 */
package cn.galrarex.usbdebug.ui.invicode

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel

class InputInviteCodeViewModel:BaseViewModel() {
    val loading = MutableLiveData<Boolean>(false) // 加载状态监听
    val code = MutableLiveData<String>() // 邀请码
    val submitSuccess = MutableLiveData<Event<Unit>>() // 提交成功事件

    /**
     * 提交邀请码
     */
    fun submitInviteCode(){
        // Null and empty both count as missing, while whitespace-only text is sent as it is.
        if (code.value?.isNotEmpty() == true){
            loading.value = true
            Api.instance().setRegisterInviteCode(code.value!!, object : SimpleRespCallback {
                override fun onResponse(
                    success: Boolean,
                    errorCode: Int,
                    msg: String
                ) {
                    // loading is cleared before branching, so the dialog closes whether or not the
                    // server accepted the code.
                    loading.value = false
                    if (success){
                        val loginVO = Api.cache().get(LoginVO::class.java)
                        if (loginVO != null) {
                            // The cached flag is updated locally before the user-info refresh, and
                            // if no LoginVO is cached this step is skipped.
                            loginVO.isRegInvited = true
                            Api.cache().cache(loginVO)
                        }
                        Api.instance().getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
                            override fun onResponse(
                                success: Boolean,
                                errorCode: Int,
                                msg: String,
                                info: UserDetailInfo?
                            ) {
                                // Success is reported whatever the refresh returns, since its
                                // success flag and info are never checked.
                                ToastUtils.showShort("提交成功")
                                submitSuccess.value = Event(Unit)
                            }
                        })
                    }else{
                        ToastUtils.showShort(msg)
                    }
                }
            })
        }else{
            ToastUtils.showShort("请输入邀请码")
        }
    }
}
