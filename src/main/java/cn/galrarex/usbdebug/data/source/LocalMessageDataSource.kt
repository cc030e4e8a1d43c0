/*
 * Wraps a message DAO so each suspend read or write runs on a separate dispatcher. Callers can
 * invoke it from the main thread and receive the DAO's result once the work returns.
 */
package cn.galrarex.usbdebug.data.source

import androidx.lifecycle.LiveData
import cn.galrarex.usbdebug.data.dao.LocalMessageDao
import cn.galrarex.usbdebug.data.entity.LocalMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO and can be supplied by the caller to run DAO work on
 * another dispatcher.
 */
class LocalMessageDataSource(
    private val dao: LocalMessageDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun batchDelete(messages: List<LocalMessage>) {
        withContext(ioDispatcher) {
            dao.batchDelete(messages)
        }
    }

    suspend fun batchInsert(messages: List<LocalMessage>) {
        withContext(ioDispatcher) {
            dao.batchInsert(messages)
        }
    }

    suspend fun batchUpdate(messages: List<LocalMessage>) {
        withContext(ioDispatcher) {
            dao.batchUpdate(messages)
        }
    }

    suspend fun load(id: Int): LocalMessage? = withContext(ioDispatcher) {
        dao.load(id)
    }

    suspend fun loadAll(): List<LocalMessage> = withContext(ioDispatcher) {
        dao.loadAll()
    }

    /**
     * No dispatcher switch is made here: the DAO's LiveData is returned as is, and observers
     * receive updates through it.
     */
    fun loadAllObservable(): LiveData<List<LocalMessage>> {
        return dao.loadAllObservable()
    }

    suspend fun update(message: LocalMessage) {
        withContext(ioDispatcher) {
            dao.batchUpdate(message)
        }
    }
}
