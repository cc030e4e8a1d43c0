/*
 * Shows the USB devices attached to the phone, marks which ones a serial driver can handle, and
 * opens a connection screen for a chosen serial port. The device list is rebuilt from the system
 * USB manager on attach and detach broadcasts, on resume, and when the view model's products
 * change, but only after the storage warning has been acknowledged. Several flags coordinate the
 * full-screen video, splash, interstitial and feed ads: loadAd marks which ad is pending, showAd
 * consumes that mark on the next resume, and canFinish stops the back key while an ad is opening.
 * Login state drives the avatar, the prompt text and the side drawer, and EventBus strings from
 * other screens update them or open web pages.
 */
package cn.galrarex.usbdebug.ui.main

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.AppManager
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbMainActivityBinding
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo
import cn.galrarex.usbdebug.model.AdHelper
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import cn.galrarex.usbdebug.ui.connection.XieUsbConnectionActivity
import cn.galrarex.usbdebug.ui.devices.XieUsbDeviceListAdapter
import cn.galrarex.usbdebug.ui.dialog.AdExplanationDialog
import cn.galrarex.usbdebug.ui.dialog.HighRecommendAppDialog
import cn.galrarex.usbdebug.ui.dialog.LoadingDialog
import cn.galrarex.usbdebug.ui.dialog.XieUsbAboutDialog
import cn.galrarex.usbdebug.ui.dialog.XieUsbRecommendAppDialog
import cn.galrarex.usbdebug.ui.dialog.XieUsbSettingsDialog
import cn.galrarex.usbdebug.ui.mine.MineFragment
import cn.galrarex.usbdebug.ui.splash.XieUsbSplashActivity
import cn.galrarex.usbdebug.util.Utils
import com.bumptech.glide.Glide
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FeedAdOption
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random
import kotlin.system.exitProcess

class MainActivity : XieUsbBaseBindingActivity<XieUsbMainViewModel, XieUsbMainActivityBinding>() {
    /**
     * Set while a full video ad is loading so loadAd does not start a second load; cleared by the
     * render and load-failure callbacks.
     */
    private var loadingFullVideoAd = false
    /**
     * Marks that the next showAd call should show the loaded full video ad; only one of this flag
     * and waitingShowSplashAd is left set by loadAd.
     */
    private var waitingShowFullVideoAd = false
    /**
     * Marks that the next showAd call should open the splash screen in ad-only mode.
     */
    private var waitingShowSplashAd = false
    /**
     * False until the storage-device warning has been acknowledged; while false, none of the
     * refresh paths list USB devices.
     */
    private var warnShown = false
    /**
     * When false, onBackPressed ignores the key unless the drawer is open; ad code sets it false
     * while an ad is opening and restores it on a callback or a timer.
     */
    private var canFinish = true
    private var fullVideoAd: IAd? = null
    private var interstitialAd: IAd? = null
    private var feedAd: IAd? = null
    private val loadDialog by lazy {
        LoadDialog(this)
    }
    private val mineFragment = MineFragment()
    private var loginLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Refreshes the list on USB attach and detach; the intent contents are not read, and the whole
     * list is rebuilt.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (warnShown) {
                getUsbDevices()
            }
        }
    }

    /**
     * Builds one entry per serial port when the prober finds a driver, and one entry with port 0
     * and no driver otherwise; a device with a two-port driver gives two entries with indexes 0
     * and 1. Assigning the new list to the LiveData replaces the old one instead of merging.
     */
    private fun getUsbDevices() {
        // Returns without touching the current list if the USB service cannot be obtained.
        val usbManager = applicationContext.getSystemService(Context.USB_SERVICE) as? UsbManager
            ?: return
        val usbSerialProber = viewModel.usbSerialProber
        val devices = arrayListOf<XieUsbDeviceInfo>()
        usbManager.deviceList.values.forEach {
            val driver = usbSerialProber.probeDevice(it)
            if (driver != null) {//有串口
                driver.ports.forEachIndexed { index, _ ->
                    devices.add(XieUsbDeviceInfo(it, index, driver))
                }
            } else {
                devices.add(XieUsbDeviceInfo(it, 0, null))
            }
        }
        viewModel.devices.value = devices
    }


    /**
     * Receives both attach and detach actions; the receiver is unregistered in onDestroy.
     */
    private fun initReceiver() {
        val deviceStateFilter = IntentFilter()
        deviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        deviceStateFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        registerReceiver(receiver, deviceStateFilter)
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["devices"], requireAll = false)
        @SuppressLint("NotifyDataSetChanged")
        fun updateAdapter(recyclerView: RecyclerView, list: List<XieUsbDeviceInfo>?) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    init {
        // Runs when each instance is constructed, before onCreate, so the native library is loaded
        // before any screen code runs.
        System.loadLibrary("app-native")
    }

    override fun getLayoutId(): Int {
        return R.layout.xie_usb_main_activity
    }

    override fun getViewModelClass(): Class<XieUsbMainViewModel> {
        return XieUsbMainViewModel::class.java
    }

    /**
     * Treats the user as logged in whenever the API reports that no login is required.
     */
    private fun isLoggedIn(): Boolean {
        return !Api.instance().isLoginRequired
    }

    /**
     * Only prepares an ad: it either marks the splash ad as pending or starts a load-only full
     * video ad, and showAd shows it later. Nothing happens if ads are disallowed or a full video
     * ad is already ready.
     */
    fun loadAd() {
        if (MyApplication.instance.canShowAd()) {
            if (fullVideoAd?.isReady != true) {
                // A coin flip decides whether the splash ad is tried first.
                val showSplash = Random().nextBoolean()
                val mmkv = MyApplication.getMMKV()
                val lastSplashAdShownMillis = mmkv.decodeLong(AppConstants.MAIN_SPLASH_AD_SHOWING_MILLIS)
                // Both gaps are 600,000 ms; with the last splash ad at time T and now T+700,000,
                // the gap passes, and a heads flip marks the splash ad and returns without loading
                // a video. A key never stored decodes as 0, so the first check passes.
                if (System.currentTimeMillis() - lastSplashAdShownMillis > 10 * 60 * 1000 && showSplash) {
                    waitingShowSplashAd = true
                    waitingShowFullVideoAd = false
                    return
                }
                val lastInstAdShownMillis = mmkv.decodeLong(AppConstants.MAIN_INST_AD_SHOWING_MILLIS)
                // The loading flag stops a second load from starting while one is in flight. It is
                // cleared on render success, render failure or load failure.
                if (System.currentTimeMillis() - lastInstAdShownMillis > 10 * 60 * 1000 && !loadingFullVideoAd) {
                    waitingShowSplashAd = false
                    loadingFullVideoAd = true
                    waitingShowFullVideoAd = true
                    // Any earlier ad object is destroyed before a new one replaces it through
                    // onCreate.
                    fullVideoAd?.destroy()
                    fullVideoAd = null
                    val option = FullVideoAdOption()
                    option.setVertical(true)
                    option.setLoadingMask(LoadingDialog(this))
                    // Load-only means the ad is kept for showAd instead of appearing right away.
                    option.setLoadOnly(true)
                    option.setListener(object : SimpleAdListener() {
                        override fun onCreate(ad: IAd) {
                            fullVideoAd = ad
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingFullVideoAd = false
                        }

                        override fun onRenderFail(ad: IAd) {
                            ad.destroy()
                            fullVideoAd = null
                            loadingFullVideoAd = false
                            loadDialog.dismiss()
                        }

                        override fun onShow(ad: IAd) {
                            canFinish = true
                            loadDialog.dismiss()
                            // Records the show time that the ten-minute gap above is measured
                            // from.
                            mmkv.encode(AppConstants.MAIN_INST_AD_SHOWING_MILLIS, System.currentTimeMillis())
                        }

                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canFinish = true
                            fullVideoAd = null
                        }

                        // Clears the pending flag too, so showAd does not wait for an ad that will
                        // never arrive.
                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canFinish = true
                            fullVideoAd = null
                            waitingShowFullVideoAd = false
                            loadingFullVideoAd = false
                        }
                    })
                    AdHelper.showFullVideo(this, option)
                }
            }
        }
    }

    /**
     * Back first closes an open drawer; otherwise nothing happens while canFinish is false.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (canFinish) {
            val appConfig = AppConfigHelper.getAppConfig()
            val recommendApps = appConfig?.universal?.recommendApps
            // The recommendation dialog replaces the normal exit only when the remote config lists
            // apps, ads may be shown and personal ads are enabled.
            if (!recommendApps.isNullOrEmpty() && MyApplication.instance.canShowAd() && PrivacyMgr.isPersonalAdsEnabled()) {
                // The first app that is highly recommended and has details gets the larger dialog,
                // whose two choices both finish the activity; otherwise the plain list dialog is
                // shown.
                val recommendApp = recommendApps.firstOrNull { it.highlyRecommended == true && it.detail != null }
                val dialog = if (recommendApp != null) {
                    HighRecommendAppDialog(this, recommendApp, object : HighRecommendAppDialog.Callback {
                        override fun onIgnore(): Boolean {
                            finish()
                            return true
                        }

                        override fun onViewDetail(): Boolean {
                            MarketUtil.navigateToAppMarket(this@MainActivity, recommendApp.pkgName!!, recommendApp.detailUrl!!)
                            finish()
                            return true
                        }
                    })
                } else {
                    XieUsbRecommendAppDialog(this, recommendApps)
                }
                dialog.show()
            } else {
                super.onBackPressed()
            }
        }
    }

    private fun loadFeedAd() {
        AdHelper.showFeed(this, binding.adContainer, FeedAdOption().also {
            // The feed ad is sized to the screen width less 8 dp, and the load is given up after 5
            // seconds.
            it.setWidth(ScreenUtils.width() - ScreenUtils.dpToPx(8f))
            it.setLoadTimeoutMillis(5000)
            it.setListener(object : SimpleAdListener() {
                override fun onCreate(ad: IAd) {
                    feedAd = ad
                    binding.adContainer.visibility = View.VISIBLE
                }

                override fun onShow(ad: IAd) {
                    // After 500 ms the container is measured with no size limit and capped at half
                    // the screen height; on a 2400 px screen a 1500 px ad is cut to 1200 px.
                    binding.adContainer.postDelayed({
                        binding.adContainer.measure(0, 0)
                        if (binding.adContainer.measuredHeight > ScreenUtils.height() * 0.5) {
                            val layoutParams = binding.adContainer.layoutParams
                            layoutParams.height = (ScreenUtils.height() * 0.5).toInt()
                            binding.adContainer.layoutParams = layoutParams
                        }
                    }, 500)
                }

                // Dislike, close and load failure all empty and hide the container so it takes no
                // space.
                override fun onDislike(ad: IAd, reason: String?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }

                override fun onClose(ad: IAd) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad.destroy()
                }

                override fun onLoadFail(ad: IAd?) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                    ad?.destroy()
                }
            })
        })
    }

    /**
     * Called from onResume, so a pending ad is shown when the user comes back to this screen.
     */
    private fun showAd() {
        if (waitingShowSplashAd) {
            val intent = Intent(this, XieUsbSplashActivity::class.java)
            intent.putExtra(AppConstants.SHOW_AD_ONLY, true)
            Utils.startActivity(this, intent)
            // Back is blocked for one second so the key cannot finish this screen while the splash
            // screen starts.
            canFinish = false
            binding.adContainer.postDelayed({
                canFinish = true
            }, 1000)
            waitingShowSplashAd = false
        } else if (waitingShowFullVideoAd) {
            val ad = fullVideoAd
            // If the video has not been created yet, the pending flag stays set and the next
            // resume tries again.
            if (ad != null) {
                waitingShowFullVideoAd = false
                canFinish = false
                loadDialog.show()
                if (ad.isReady) {
                    ad.show()
                } else {
                    // A worker thread polls every 50 ms for up to 3 seconds so the UI thread is
                    // not blocked, then shows the ad on the UI thread only if it became ready.
                    MyApplication.instance.executor.execute {
                        val time = System.currentTimeMillis()
                        while (System.currentTimeMillis() - time < 3000 && !ad.isReady) {
                            Thread.sleep(50)
                        }
                        runOnUiThread {
                            if (ad.isReady) {
                                ad.show()
                            }
                        }
                    }
                }
                // After 3 seconds back is allowed again and the loading dialog is closed whether
                // or not the ad appeared.
                binding.adContainer.postDelayed({
                    canFinish = true
                    loadDialog.dismiss()
                }, 3000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // The check prevents a second registration, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val updateDialog = AppUpdateDialog(this, AppConfigHelper.getNewestApkInfo())
        //更新弹窗
        Utils.checkAppUpdateAndPrompt(updateDialog, false)
        binding.rvDevices.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = XieUsbDeviceListAdapter(viewModel)
        adapter.setOnItemClickListener(object : XieUsbDeviceListAdapter.OnItemClickListener {
            override fun onItemClick(info: XieUsbDeviceInfo) {
                // Devices without a serial driver cannot be opened; the toast reports that the
                // device is not supported.
                if (info.driver == null) {
                    ToastUtils.show("不支持的设备")
                } else {
                    Utils.checkNet(this@MainActivity) {
                        val intent = Intent(this@MainActivity, XieUsbConnectionActivity::class.java)
                        // The connection screen receives the device id and port index, not the
                        // device object.
                        intent.putExtra(AppConstants.DEVICE_ID, info.device.deviceId)
                        intent.putExtra(AppConstants.PORT_INDEX, info.portIndex)
                        startActivity(intent)
                    }
                }
            }
        })
        binding.rvDevices.adapter = adapter
        // A new product list means the prober must be rebuilt before devices are probed again.
        viewModel.products.observe(this) {
            viewModel.initUsbSerialProber()
            if (warnShown) getUsbDevices()
        }
        initReceiver()
        binding.btnSettings.setOnClickListener {
            XieUsbSettingsDialog(this).show()
        }
        binding.btnAbout.setOnClickListener {
            XieUsbAboutDialog(this).show()
        }
        binding.leftSlideLayout.layoutParams = binding.leftSlideLayout.layoutParams.also {
            it.width = ScreenUtils.width()
        }
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.leftSlideLayout, mineFragment)
            it.commitAllowingStateLoss()
        }
        // Locked closed so the drawer opens only from the avatar click, never by swipe.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Whatever the login screen returns, user info is fetched again and the fetch time stored;
        // a VIP user triggers the close-all-ads event before the avatar is refreshed.
        loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            Api.instance().getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
                override fun onResponse(success: Boolean, code: Int, msg: String, userDetailInfo: UserDetailInfo?) {
                    MyApplication.getMMKV().encode(AppConstants.LAST_GET_USER_INFO_MILLIS, System.currentTimeMillis())
                    if (Utils.isVip()) {
                        //如果是VIP，关闭所有广告和Dialog
                        EventBus.getDefault().post(AppConstants.ACTION_CLOSE_ALL_ADS)
                    }
                    updateAvatar()
                }
            })
        }
        binding.avatarLayout.setOnClickListener {
            if (isLoggedIn()) {
                mineFragment.updateState()
                binding.drawerLayout.openDrawer(GravityCompat.START)
            } else {
                Utils.goLogin(this, loginLauncher)
            }
        }
        binding.tvLoginPrompt.setOnClickListener {
            // The action depends on the exact text set by updateAvatar, so both strings must be
            // changed together.
            when (viewModel.loginPromptText.value) {
                "开通VIP去广告" -> {
                    Utils.startActivity(this, Intent(this, OpenVipActivity::class.java))
                }
                "登录去广告" -> {
                    Utils.goLogin(this, loginLauncher)
                }
            }
        }
        binding.rvDevices.postDelayed({
            val ratio = ScreenUtils.height().toFloat() / ScreenUtils.width()
            // The feed ad loads only on screens taller than 16:9; 2400 by 1080 gives about 2.22
            // and loads it, while 1920 by 1080 gives exactly 1.78 and does not.
            if (ratio > 16f / 9) {//真全面屏
                loadFeedAd()
            }
        }, 200)
        Api.instance().uploadDeviceInfo(this)
        // The flag is stored before the dialog is confirmed, so the warning appears only once even
        // if the app closes first; in that run the list stays empty until the button is pressed.
        warnShown = MyApplication.getMMKV().decodeBool(AppConstants.USB_DEVICE_WARN_PROMPT_SHOWN)
        if (!warnShown) {
            MyApplication.getMMKV().encode(AppConstants.USB_DEVICE_WARN_PROMPT_SHOWN, true)
            MessageDialog(this)
                .setTitle("温馨提示")
                .setMessage("请勿插入存储设备，如U盘、MP3、MP4等可能会造成存储数据丢失!!!\n本功能仅用于USB转串口模块的通信调试，支持的芯片请点击右上角菜单查看，其他设备请勿随意尝试！")
                .setPositiveButton("知道了") {
                    warnShown = true
                    getUsbDevices()
                }
                .setCancelable(false)
                .show()
        }
        adExplanation()
        showInterstitialAd()
    }

    private fun adExplanation() {
        // Shown when the stored flag is unset and ads may be shown, or in debug mode; the 100 ms
        // delay posts it after layout.
        if (!MyApplication.getMMKV().decodeBool(AppConstants.AD_EXPLANATION_PROMPT_SHOWN) && (AppConfigHelper.canAdShow() || MyApplication.instance.isDebugMode)) {
            val dialog = AdExplanationDialog(this)
            binding.drawerLayout.postDelayed({
                dialog.show()
            }, 100)
        }
    }

    private fun showInterstitialAd() {
        // Skipped when a splash ad was already shown at launch; back is blocked for up to 3
        // seconds, and each listener callback restores it sooner.
        if (!MyApplication.instance.enterSplashAdShown) {
            canFinish = false
            interstitialAd?.destroy()
            binding.adContainer.postDelayed({
                canFinish = true
            }, 3000)
            AdHelper.showInterstitial(this, InterstitialAdOption().also {
                it.setVertical(true)
                it.setListener(object : SimpleAdListener() {
                    override fun onShow(ad: IAd) {
                        canFinish = true
                    }

                    override fun onClose(ad: IAd) {
                        canFinish = true
                    }

                    override fun onLoadFail(ad: IAd?) {
                        canFinish = true
                    }

                    override fun onCreate(ad: IAd) {
                        interstitialAd = ad
                    }
                })
            })
        }
    }

    override fun onDestroy() {
        // Ads are destroyed before the superclass teardown.
        fullVideoAd?.destroy()
        interstitialAd?.destroy()
        feedAd?.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
        AppManager.removeActivity(this)
        // Ends the whole process, so closing this screen exits the app.
        exitProcess(0)
    }

    /**
     * Rebuilds the list each time the screen returns, catching devices changed while it was
     * paused; VIP users get the close-all-ads event instead of a pending ad.
     */
    override fun onResume() {
        super.onResume()
        if (warnShown) {
            getUsbDevices()
        }
        updateAvatar()
        if (Utils.isVip()) {
            //如果是VIP，关闭所有广告和Dialog
            EventBus.getDefault().post(AppConstants.ACTION_CLOSE_ALL_ADS)
        } else {
            showAd()
        }
    }

    fun updateAvatar() {
        // The prompt shows when logged out with ads enabled, or logged in with ads and payment
        // both enabled.
        viewModel.showLoginPrompt.value = !isLoggedIn() && AppConfigHelper.canAdShow() || isLoggedIn() && AppConfigHelper.canAdShow() && AppConfigHelper.canPay()
        viewModel.loginPromptText.value = if (isLoggedIn()) {
            // The avatar comes from the cached login result; with no cached result or an empty
            // picture URL the current image is kept.
            val vo = Api.cache().get<LoginVO?>(LoginVO::class.java)
            if (vo != null) {
                val headUrl = vo.userInfo?.figureUrl
                if (!headUrl.isNullOrEmpty()) {
                    Glide.with(this)
                        .load(headUrl)
                        .into(binding.ivAvatar)
                }
            }
            "开通VIP去广告"
        } else {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
            "登录去广告"
        }
    }

    /**
     * Handled on the main thread, since every branch changes views or starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            AppConstants.ACTION_ON_USER_INFO_GOT -> {
                updateAvatar()
            }
            AppConstants.ACTION_ON_LOGIN_REQUIRED -> {
                updateAvatar()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            "cn.wandersnail.internal.ACTION_VIEW_PRIVACY_POLICY" -> {
                val intent = Intent(this, XieUsbWebViewActivity::class.java)
                intent.putExtra(AppConstants.TITLE, getString(R.string.privacy_policy))
                intent.putExtra(AppConstants.URL, AppConfigHelper.getPolicyUrl())
                startActivity(intent)
            }
            "cn.wandersnail.internal.ACTION_VIEW_USER_AGREEMENT" -> {
                val intent = Intent(this, XieUsbWebViewActivity::class.java)
                intent.putExtra(AppConstants.TITLE, "用户协议")
                intent.putExtra(AppConstants.URL, AppConfigHelper.getUserAgreementUrl())
                startActivity(intent)
            }
            AppConstants.ACTION_CLOSE_MINE_SLIDE -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
    }
}
