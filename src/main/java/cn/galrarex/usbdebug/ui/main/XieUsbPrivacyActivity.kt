/*
 * Builds the screen once in onCreate from PrivacyViewModel. The policy and agreement rows each
 * open the web view with their title and URL. The ad-settings block and each of its three switches
 * are shown or hidden by the view model's flags, and every switch writes its new state both to its
 * LiveData and to PrivacyMgr. Each permission the view model reports becomes one text line in the
 * permissions layout.
 */
package cn.galrarex.usbdebug.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.uicommon.privacy.PrivacyViewModel
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbPrivacyActivityBinding
import cn.galrarex.usbdebug.ui.XieUsbBaseSimpleBindingActivity
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity

/**
 * 隐私设置：隐私政策和用户协议链接，PrivacyMgr保存的广告设置开关，应用申请的系统权限
 */
class XieUsbPrivacyActivity : XieUsbBaseSimpleBindingActivity<XieUsbPrivacyActivityBinding>() {
    override fun getLayoutId() = R.layout.xie_usb_privacy_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // Scoped to this activity, so the same instance survives a rotation.
        val viewModel = ViewModelProvider(this).get(PrivacyViewModel::class.java)
        showLink(binding.tvPolicy, "隐私政策", viewModel.policyUrl)
        showLink(binding.tvAgreement, "用户协议", viewModel.agreementUrl)
        binding.layoutAdSettings.visibility = if (viewModel.showAdSettings) View.VISIBLE else View.GONE
        showSwitch(binding.switchPersonalAds, viewModel.showPersonalAdsSetting, viewModel.personalAdsEnabled, PrivacyMgr::setPersonalAdsEnabled)
        showSwitch(binding.switchProgrammaticAds, viewModel.showProgrammaticAdsSetting, viewModel.programmaticAdsEnabled, PrivacyMgr::setProgrammaticAdsEnabled)
        showSwitch(binding.switchAdUseLocation, viewModel.showAdUseLocationSetting, viewModel.adUseLocationEnabled, PrivacyMgr::setAdUseLocationEnabled)
        viewModel.permissions.forEach {
            val tv = TextView(this)
            // The granted state is read only here, so the line keeps its text even if a permission
            // changes while the screen is open.
            tv.text = "${it.label}：${if (it.granted) "已授权" else "未授权"}"
            // setPadding takes pixels, so this spacing varies with screen density.
            tv.setPadding(0, 12, 0, 12)
            binding.layoutPermissions.addView(tv)
        }
    }

    // 没有链接时不显示该项
    private fun showLink(tv: TextView, title: String, url: String) {
        tv.visibility = if (url.isEmpty()) View.GONE else View.VISIBLE
        tv.setOnClickListener {
            // The title and URL travel as extras under the AppConstants.TITLE and AppConstants.URL
            // keys.
            startActivity(Intent(this, XieUsbWebViewActivity::class.java).putExtra(AppConstants.TITLE, title).putExtra(AppConstants.URL, url))
        }
    }

    // 开关从当前设置开始，每次切换都交给PrivacyMgr保存
    private fun showSwitch(switch: CompoundButton, show: Boolean, enabled: MutableLiveData<Boolean>, save: (Boolean) -> Unit) {
        switch.visibility = if (show) View.VISIBLE else View.GONE
        // A null value counts as off.
        switch.isChecked = enabled.value == true
        // The listener is attached after isChecked is set, so the initial state isn't saved back
        // as if the user had switched it.
        switch.setOnCheckedChangeListener { _, isChecked ->
            enabled.value = isChecked
            save(isChecked)
        }
    }
}
