package cn.wandersnail.internal.uicommon.login

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * State of the sign-in screen: which ways to sign in are offered, which documents are linked, and
 * whether the user ticked the box agreeing to them (nothing signs in before that).
 */
class LoginViewModel : BaseViewModel() {
    val showPolicy = MutableLiveData<Boolean>()
    val showAgreement = MutableLiveData<Boolean>()
    val supportEmail = MutableLiveData<Boolean>()
    val agree = MutableLiveData(false)
    val qqSupported = MutableLiveData(false)
    val weiBoSupported = MutableLiveData(false)
    val weiXinSupported = MutableLiveData(false)
    val douYinSupported = MutableLiveData(false)
    val baiDuSupported = MutableLiveData(false)

    fun updateQQSupported(supported: Boolean) {
        qqSupported.value = supported
    }

    fun updateWeiBoSupported(supported: Boolean) {
        weiBoSupported.value = supported
    }

    fun updateWeiXinSupported(supported: Boolean) {
        weiXinSupported.value = supported
    }

    fun updateDouYinSupported(supported: Boolean) {
        douYinSupported.value = supported
    }

    fun updateBaiDuSupported(supported: Boolean) {
        baiDuSupported.value = supported
    }

    /** The app's main screen opens the document on these events. */
    fun viewPolicy() {
        EventBus.getDefault().post("cn.wandersnail.internal.ACTION_VIEW_PRIVACY_POLICY")
    }

    fun viewAgreement() {
        EventBus.getDefault().post("cn.wandersnail.internal.ACTION_VIEW_USER_AGREEMENT")
    }
}
