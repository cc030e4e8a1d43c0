/*
 * Holds the invite screen's data. When its owner is created it queries the invite info once and
 * copies the code, bonus day counts, records and the derived invitee target into LiveData that
 * InviteFriendActivity binds to. A null response leaves these fields unset and posts errorEvent
 * instead.
 */
package cn.galrarex.usbdebug.ui.invicode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import kotlin.Unit

class InviteFriendViewModel : BaseViewModel() {
    /**
     * 加载中
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 暂无分享地址
     */
    val noShareUrl = MutableLiveData<Boolean>().apply { value = true }

    /**
     * 邀请码
     */
    val code = MutableLiveData<String>()

    /**
     * 成功邀请一个好友可以获得多少天VIP
     */
    val inviterBonusVipDays = MutableLiveData<Float>()

    /**
     * 成功被邀请，注册后获得多少天VIP
     */
    val inviteeBonusVipDays = MutableLiveData<Float>()

    /**
     * 签到可额外获得多少天VIP，单位：天
     */
    val inviterSignInBonusVipDays = MutableLiveData<Float>()

    /**
     * 错误提示
     */
    val errorEvent = MutableLiveData<Event<Unit>>()

    /**
     * 邀请记录
     */
    val inviteRecords = MutableLiveData<List<RegisterInviteRecord>>()

    /**
     * 需要邀请多少人可获得1天额外VIP赠送
     */
    val needInviteeNum = MutableLiveData<Int>()


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loading.value = true
        Api.instance().queryRegisterInviteInfo(object : RespDataCallback<RegisterInviteInfo> {
            override fun onResponse(
                success: Boolean,
                respCode: Int,
                respMsg: String,
                data: RegisterInviteInfo?
            ) {
                loading.value = false
                if (data != null) {
                    // Missing bonus values fall back to 0, so this field is non-null when the
                    // reciprocal below is computed with a non-null assertion.
                    inviterSignInBonusVipDays.value = data.inviterSignInBonusVipDays ?: 0f
                    inviteeBonusVipDays.value = data.inviteeBonusVipDays ?: 0f
                    inviterBonusVipDays.value = data.inviterBonusVipDays ?: 0f
                    // The number of invitees needed is the reciprocal of the sign-in bonus, cut
                    // down to an Int: 0.5 days gives 2, and 0.3 days gives 3 because 3.33 is
                    // truncated.
                    needInviteeNum.value = (1 / inviterSignInBonusVipDays.value!!).toInt()
                    inviteRecords.value = data.records
                    code.value = data.code
                } else {
                    // A new Event instance is posted on each failed load.
                    errorEvent.value = Event(Unit)
                }
            }
        })
    }
}
