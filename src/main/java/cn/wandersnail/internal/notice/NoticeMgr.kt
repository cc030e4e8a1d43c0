package cn.wandersnail.internal.notice

import android.app.Activity
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.widget.dialog.MessageDialog
import com.tencent.mmkv.MMKV

/**
 * Announcements are the backend's messages for every user (no target user). Each is shown once,
 * newest first, in a message dialog; the ids shown are kept in MMKV.
 */
object NoticeMgr {
    private const val KEY = "shown_notice_ids"

    fun showNotice(activity: Activity) {
        Api.instance().queryMessages(object : RespDataCallback<List<Message>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Message>?) {
                val shown = (MMKV.defaultMMKV().decodeString(KEY) ?: "").split(",")
                val notice = data?.filter { it.targetUserId.isNullOrEmpty() && it.id != null && "${it.id}" !in shown }
                    ?.maxByOrNull { it.createTime ?: 0L } ?: return
                activity.runOnUiThread {
                    if (activity.isFinishing) return@runOnUiThread
                    MMKV.defaultMMKV().encode(KEY, (shown + "${notice.id}").joinToString(","))
                    MessageDialog(activity).setTitle(notice.title ?: "公告").setMessage(notice.content ?: "")
                        .setPositiveButton("知道了", null).show()
                }
            }
        })
    }
}
