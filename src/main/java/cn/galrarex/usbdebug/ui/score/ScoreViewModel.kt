/*
 * Holds the score screen's state, which is bound to the layout, and sends the review to the
 * server. init fills the reward text and the in-review flag from the config. submit maps a store
 * label to a market code, sets loading around the Api call, and on success marks the review as
 * pending and posts an EventBus string event.
 */
package cn.galrarex.usbdebug.ui.score

import androidx.lifecycle.MutableLiveData
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.uicommon.BaseViewModel
import org.greenrobot.eventbus.EventBus

class ScoreViewModel : BaseViewModel() {
    /**
     * 奖励
     */
    val reward = MutableLiveData<String>("")

    /**
     * 审核中
     */
    val inReview = MutableLiveData(false)

    /**
     * 评论内容
     */
    val commentContent = MutableLiveData("")

    /**
     * 加载中
     */
    val loading = MutableLiveData(false)

    fun init(config: ScoreSubmitConfig) {
        // For example, awardVipDays 7 gives "7天VIP时长".
        reward.value = "${config.awardVipDays}天VIP时长"
        // True only if some record has status "PROCESSING"; a null list gives -1, which yields
        // false.
        inReview.value =
            (config.reviewRecords?.indexOfFirst { it.status == "PROCESSING" } ?: -1) != -1
    }

    fun submit(marketName: String) {
        // Three different store labels all map to "oppo".
        val market = when (marketName) {
            "vivo应用商店" -> "vivo"
            "华为应用市场" -> "huawei"
            "一加应用商店" -> "oppo"
            "真我软件商店" -> "oppo"
            "小米应用商店" -> "xiaomi"
            "OPPO软件商店" -> "oppo"
            "荣耀应用市场" -> "honor"
            else -> "unknown"
        }
        loading.value = true
        // toString() turns a null value into the text "null" instead of throwing.
        Api.instance().submitScore(market, commentContent.value.toString(), object : SimpleRespCallback {
            override fun onResponse(isSuccess: Boolean, code: Int, msg: String) {
                // Cleared on both success and failure, so the loading state never stays on after a
                // response.
                loading.value = false
                if (isSuccess) {
                    ToastUtils.showShort("提交成功")
                    inReview.value = true
                    EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_ON_SCORE_SUBMIT_SUCCESS")
                } else {
                    ToastUtils.showShort("提交失败，${msg}")
                }
            }
        })
    }
}
