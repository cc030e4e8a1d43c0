package cn.galrarex.usbdebug.data.source

import androidx.lifecycle.LiveData
import cn.galrarex.usbdebug.data.dao.CustomProductDao
import cn.galrarex.usbdebug.data.entity.CustomProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs each suspending DAO call on ioDispatcher, so callers may call from the main thread.
 */
class CustomProductDataSource(
    private val dao: CustomProductDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Last added first; observers get a new list after every change.
     */
    fun selectAll(): LiveData<List<CustomProduct>> {
        return dao.selectAll()
    }

    suspend fun add(product: CustomProduct) {
        withContext(ioDispatcher) {
            dao.add(product)
        }
    }

    suspend fun delete(product: CustomProduct) {
        withContext(ioDispatcher) {
            dao.delete(product)
        }
    }
}
