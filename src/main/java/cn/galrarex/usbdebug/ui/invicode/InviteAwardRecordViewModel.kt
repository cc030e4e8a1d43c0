/*
 * Loads the invite award records once, when its owner is created, and exposes them as LiveData for
 * InviteAwardRecordActivity to observe, together with the total awarded days and a loading flag.
 */
package cn.galrarex.usbdebug.ui.invicode

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecord
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem
import cn.wandersnail.internal.uicommon.BaseViewModel

class InviteAwardRecordViewModel : BaseViewModel() {
    /**
     * 加载中
     */
    val loading = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 赠送记录
     */
    val records = MutableLiveData<List<RegisterInviteAwardRecordItem>>().apply { value = emptyList() }

    /**
     * 累计赠送天数
     */
    val totalDays = MutableLiveData<Float>().apply { value = 0f }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loading.value = true
        Api.instance().getRegisterInviteAwardRecord(object : RespDataCallback<RegisterInviteAwardRecord> {
            override fun onResponse(
                success: Boolean,
                respCode: Int,
                respMsg: String,
                data: RegisterInviteAwardRecord?
            ) {
                // The success flag and response code are ignored, so a failed or empty response
                // still ends loading and leaves an empty list with 0 total days instead of an
                // error state.
                loading.value = false
                records.value = data?.records ?: emptyList()
                totalDays.value = data?.totalDays ?: 0f
            }
        })
    }
}
