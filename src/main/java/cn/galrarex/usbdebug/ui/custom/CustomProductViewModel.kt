/*
 * Exposes the stored custom products as LiveData and deletes a product in a coroutine.
 */
package cn.galrarex.usbdebug.ui.custom

import androidx.lifecycle.LiveData
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.CustomProduct
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class CustomProductViewModel : BaseViewModel() {
    private val dataSource = DataSourceManager.getCustomProductDataSource(MyApplication.instance)
    val items: LiveData<List<CustomProduct>> = dataSource.selectAll()

    fun delete(product: CustomProduct) {
        // MainScope is a new scope, not tied to this ViewModel's lifecycle.
        MainScope().launch {
            dataSource.delete(product)
        }
    }
}
