/*
 * Holds the benefit package list and a loading flag for a screen, and loads the list when the
 * owner is created. Each request goes through the Api singleton and sets loading to true first;
 * its callback sets it back to false before it either publishes the data or shows the server
 * message as a toast. A successful transfer or consume re-runs loadData so the list shows the
 * change. Consume also refreshes user info for type 1 packages, or fetches and stores an offline
 * use license for type 2.
 */
package cn.galrarex.usbdebug.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.galrarex.usbdebug.model.AppConfigHelper

class BenefitPackageViewModel : BaseViewModel() {
    /**
     * Starts as an empty list; a successful query replaces it with whatever the server sent, which
     * may be null.
     */
    val list = MutableLiveData(listOf<BenefitPackage>())
    /**
     * All three requests share this one flag, so whichever callback returns first clears it.
     */
    val loading = MutableLiveData(false)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loadData()
    }

    fun loadData() {
        loading.value = true
        Api.instance().queryBenefitPackage(object : RespDataCallback<List<BenefitPackage>> {
            override fun onResponse(isSuccess: Boolean, code: Int, msg: String, data: List<BenefitPackage>?) {
                loading.value = false
                if (isSuccess) {
                    list.value = data
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun transfer(benefitPackage: BenefitPackage, targetUserId: String) {
        loading.value = true
        // The id is asserted non-null, so a package without an id throws before any request is
        // sent.
        Api.instance().transferBenefitPackage(benefitPackage.id!!, targetUserId, object : SimpleRespCallback {
            override fun onResponse(isSuccess: Boolean, code: Int, msg: String) {
                loading.value = false
                if (isSuccess) {
                    loadData()
                    ToastUtils.showShort("赠送成功")
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }

    fun consume(benefitPackage: BenefitPackage) {
        loading.value = true
        // Read once so the consume request and the later license fetch send the same device ids.
        val devIds = AppConfigHelper.getDevIds()
        Api.instance().consumeBenefitPackage(benefitPackage.id!!, devIds, object : SimpleRespCallback {
            override fun onResponse(isSuccess: Boolean, code: Int, msg: String) {
                loading.value = false
                if (isSuccess) {
                    ToastUtils.showShort("使用成功")
                    loadData()
                    // Packages of any type other than 1 or 2 only get the toast and the reload.
                    if (benefitPackage.type == 1) {
                        //重新拉取用户信息
                        Api.instance().getUserInfo(true, null)
                    } else if (benefitPackage.type == 2) {
                        //拉取并保存离线使用授权
                        Api.instance().getOfflineUseLicense(devIds, object : RespDataCallback<OfflineUseLicense> {
                            override fun onResponse(
                                isSuccess: Boolean, code: Int, msg: String, data: OfflineUseLicense?
                            ) {
                                // This callback ignores isSuccess and saves the license only when
                                // data is non-null.
                                if (data != null) {
                                    AppConfigHelper.saveLocalOfflineUseLicense(data)
                                }
                            }
                        })
                    }
                } else {
                    ToastUtils.showShort(msg)
                }
            }
        })
    }
}
