package cn.galrarex.usbdebug.data.source

import androidx.lifecycle.LiveData
import cn.galrarex.usbdebug.data.dao.XieUsbWriteHistoryDao
import cn.galrarex.usbdebug.data.entity.XieUsbWriteHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs each suspending DAO call on ioDispatcher, so callers may call from the main thread.
 */
class XieUsbWriteHistoryDataSource(
    private val dao: XieUsbWriteHistoryDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Most recently written first; observers get a new list after every change.
     */
    fun selectAll(): LiveData<List<XieUsbWriteHistory>> {
        return dao.selectAllObservable()
    }

    /**
     * An entry with the same encoding and value is replaced.
     */
    suspend fun insert(history: XieUsbWriteHistory) {
        withContext(ioDispatcher) {
            dao.insert(history)
        }
    }
}
