/*
 * Keeps the device's message store in step with the backend and with what the user reads.
 * pullFromServer merges the server's messages into the store, while markRead and markAllRead set
 * hasRead there. localMessages watches the store for changes, and each write runs in its own
 * MainScope coroutine, not tied to this view model.
 */
package cn.galrarex.usbdebug.ui.msg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.LocalMessage
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.internal.uicommon.BaseViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MessageViewModel : BaseViewModel() {
    /**
     * Uses the context that BaseViewModel provides.
     */
    private val dataSource = DataSourceManager.getLocalMessageDataSource(context)
    val showMarkAllRead = MutableLiveData(false)

    /**
     * Every message on the device, newest first.
     */
    val localMessages: LiveData<List<LocalMessage>> = dataSource.loadAllObservable()

    /**
     * The messages the screen lists; the screen refills this same ArrayList.
     */
    val messages = MutableLiveData<List<LocalMessage>>(ArrayList())

    /**
     * Stores the backend's messages; a message already on the device keeps its read state.
     */
    fun pullFromServer() {
        Api.instance().queryMessages(object : RespDataCallback<List<Message>> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: List<Message>?) {
                // A failed request and an empty answer both end here, leaving the store as it was.
                if (data.isNullOrEmpty()) return
                MainScope().launch {
                    // For example, with stored message 3 read and 4 unread, a server list of 3, 4
                    // and 5 stores 3 as read and 4 and 5 as unread.
                    val read = dataSource.loadAll().filter { it.hasRead == true }.map { it.id }
                    dataSource.batchInsert(data.map {
                        LocalMessage().apply {
                            id = it.id
                            title = it.title
                            targetUserId = it.targetUserId
                            content = it.content
                            detailUrl = it.detailUrl
                            createTime = it.createTime
                            expirationTime = it.expirationTime
                            // Inside apply, `id` is the LocalMessage's own id, set from the server
                            // message above.
                            hasRead = id in read
                        }
                    })
                }
            }
        })
    }

    fun markRead(id: Int) {
        MainScope().launch {
            // An id not in the store does nothing.
            dataSource.load(id)?.let {
                it.hasRead = true
                dataSource.update(it)
            }
        }
    }

    /**
     * Marks the listed messages read.
     */
    fun markAllRead() {
        // The listed objects are changed in place, and only the ones that were unread are written
        // back.
        val unread = messages.value!!.filter { it.hasRead != true }
        unread.forEach { it.hasRead = true }
        MainScope().launch {
            dataSource.batchUpdate(unread)
        }
    }
}
