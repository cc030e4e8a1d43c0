package cn.galrarex.usbdebug.data.source

import androidx.lifecycle.LiveData
import cn.galrarex.usbdebug.data.dao.XieUsbFastSendDao
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs each suspending DAO call on ioDispatcher, so callers may call from the main thread.
 */
class XieUsbFastSendDataSource(
    private val dao: XieUsbFastSendDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Newest first; observers get a new list after every change.
     */
    fun selectAll(): LiveData<List<XieUsbFastSend>> {
        return dao.selectAllObservable()
    }

    /**
     * A command with an id of 0 is added; one with an existing id is overwritten.
     */
    suspend fun save(fastSend: XieUsbFastSend) {
        withContext(ioDispatcher) {
            dao.save(fastSend)
        }
    }

    suspend fun delete(fastSend: XieUsbFastSend) {
        withContext(ioDispatcher) {
            dao.delete(fastSend)
        }
    }
}
