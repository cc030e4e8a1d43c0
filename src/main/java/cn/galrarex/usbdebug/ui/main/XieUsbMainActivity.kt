/*
 * Lists the USB devices currently attached, expanding each device that has a serial driver into
 * one entry per port, and opens the connection screen for the entry the user taps. A refresh
 * rebuilds the whole list into the view model, and the companion's binding adapter then tells the
 * RecyclerView to redraw. Every refresh is gated by warnShown, which becomes true only once the
 * first-run warning has been confirmed. The same ad container is shared by a native ad and a
 * banner; the banner is tried only when the native ad fails. An interstitial, limited by a
 * timestamp stored in MMKV, may load when a device is attached, and canFinish blocks the back key
 * while it loads. EventBus string events and the login result refresh the avatar, close the drawer
 * or remove ads.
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.ad.core.AdStateListener
import cn.wandersnail.ad.core.BannerAd
import cn.wandersnail.ad.core.InstlAd
import cn.wandersnail.ad.core.NativeAd
import cn.wandersnail.commons.util.AppManager
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.appupdater.AppUpdateDialog
import cn.wandersnail.internal.notice.NoticeMgr
import cn.wandersnail.internal.uicommon.privacy.PrivacyMgr
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.databinding.XieUsbMainActivityBinding
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.model.SplashAdHelper
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity
import cn.galrarex.usbdebug.ui.connection.XieUsbConnectionActivity
import cn.galrarex.usbdebug.ui.devices.XieUsbDeviceListAdapter
import cn.galrarex.usbdebug.ui.dialog.XieUsbAboutDialog
import cn.galrarex.usbdebug.ui.dialog.XieUsbRecommendAppDialog
import cn.galrarex.usbdebug.ui.dialog.XieUsbSettingsDialog
import cn.galrarex.usbdebug.ui.mine.XieUsbMineFragment
import cn.galrarex.usbdebug.util.Utils
import cn.galrarex.usbdebug.R

import com.bumptech.glide.Glide
import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic
import kotlin.system.exitProcess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XieUsbMainActivity : XieUsbBaseBindingActivity<XieUsbMainViewModel, XieUsbMainActivityBinding>() {
    private var nativeAd: NativeAd? = null
    private var bannerAd: BannerAd? = null
    /**
     * When false, onBackPressed ignores the key; it is set back to true by any interstitial
     * callback or by the 5-second timer in showInstlAd.
     */
    private var canFinish = true
    private var instlAd: InstlAd? = null
    /**
     * Until this is true, neither the receiver nor onResume refreshes the list, so it stays empty.
     */
    private var warnShown = false //警告提示是否已经显示
    private val xieUsbMineFragment: XieUsbMineFragment = XieUsbMineFragment()
    /**
     * Cleared both by the load callback and by the 5-second timer, so a load that never calls back
     * does not block later attempts.
     */
    private var loadingInstlAd = false // 是否正在加载插屏广告
    /**
     * Assigned in onCreate and handed to Utils.goLogin; its result callback refreshes user info.
     */
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    override fun getViewModelClass() = XieUsbMainViewModel::class.java
    override fun getLayoutId() = R.layout.xie_usb_main_activity

    /**
     * Attach and detach both rebuild the device list, but only attach may start an interstitial;
     * before the warning is confirmed, every broadcast is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (warnShown) {
                getUsbDevices()
                val action = intent?.action

                // 插入 USB 设备时显示插屏广告
                if (action == UsbManager.ACTION_USB_DEVICE_ATTACHED) {
                    showInstlAd()
                }
            }
        }
    }

    /**
     * Runs when the activity object is constructed, before onCreate; loadLibrary throws
     * UnsatisfiedLinkError if the library cannot be found.
     */
    init {
        // 加载 Native 库
        System.loadLibrary("app-native")
    }

    /**
     * The container is shared, so removeAllViews also drops a native ad view placed in it; this is
     * called on banner dismiss, banner load failure and the close-all-ads event.
     */
    private fun destroyBannerAd() {
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE
        bannerAd?.destroy()
        bannerAd = null
    }

    /**
     * If the USB service is unavailable, this returns without touching the list. Example: a device
     * whose driver reports 2 ports gives two entries with indices 0 and 1, while an unrecognised
     * device gives one entry with index 0 and a null driver.
     */
    private fun getUsbDevices() {
        val usbManager =
            applicationContext.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return
        val prober: UsbSerialProber = viewModel.usbSerialProber
        val infoList: MutableList<XieUsbDeviceInfo> = ArrayList()
        for (device in usbManager.deviceList.values) {
            val driver: UsbSerialDriver? = prober.probeDevice(device)
            if (driver != null) {
                // The counter restarts for each device; the port objects are only counted, never
                // read.
                var index = 0
                for (port in driver.ports) {
                    val info = XieUsbDeviceInfo(device, index++, driver)
                    infoList.add(info)
                }
            } else {
                infoList.add(XieUsbDeviceInfo(device, 0, null))
            }
        }
        // The list is replaced as a whole rather than edited in place; every caller here runs on
        // the main thread.
        viewModel.devices.value = infoList
    }

    /**
     * Registered once in onCreate and unregistered in onDestroy.
     */
    private fun initReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        registerReceiver(receiver, intentFilter)
    }

    /**
     * The user counts as logged in exactly when the Api no longer requires a login.
     */
    private fun isLoggedIn(): Boolean {
        return !Api.instance().isLoginRequired
    }

    /**
     * Reached only from a native ad failure. The container is made visible only when the callback
     * returns a non-null ad, and both dismiss and load failure tear it down.
     */
    private fun loadBannerAd() {
        SplashAdHelper.loadBanner(
            this,
            binding.adContainer,
            false,
            5000,
            {
                bannerAd = it.ad
                if (bannerAd != null) {
                    binding.adContainer.visibility = View.VISIBLE
                }
            },
            object : AdStateListener {
                override fun onClicked() = Unit
                override fun onDismiss() {
                    destroyBannerAd()
                }

                override fun onLoadFail() {
                    destroyBannerAd()
                }

                override fun onShow() = Unit
            },
            null
        )
    }

    private fun loadNativeAd() {
        // Skips loading if something already fills the container, so two ads are never stacked.
        if (binding.adContainer.childCount > 0) {
            return
        }
        // Any earlier native ad is destroyed first; the new one is stored by the callback below.
        nativeAd?.destroy()
        // Example: a 1080 px screen at density 3 gives 1080 - 24 = 1056 px.
        val width = ScreenUtils.width() - ScreenUtils.dpToPx(8f)
        SplashAdHelper.loadNative(
            this,
            width,
            false,
            1,
            5000,
            {
                nativeAd = it.ad
            },
            object : NativeAd.Listener {
                // The view is placed only after it is cached, and the container is shown at that
                // moment.
                override fun onCached(adView: View) {
                    binding.adContainer.visibility = View.VISIBLE
                    nativeAd?.show(binding.adContainer, adView)
                }

                // A click and a close both empty and hide the container; the NativeAd object
                // itself stays alive until onDestroy or the close-all-ads event.
                override fun onClicked(adView: View) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                }

                override fun onClosed(adView: View) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.visibility = View.GONE
                }

                override fun onFail() {
                    // 加载原生广告失败，就改为加载横幅广告
                    loadBannerAd()
                }

                override fun onLoad(ads: List<NativeAd.Ad>) = Unit
                override fun onShow(adView: View) {
                    // The height is measured 500 ms after onShow. If it is more than half of
                    // the screen height, it is capped to that half; for example, 2000 gives a cap of 1000.
                    binding.adContainer.postDelayed({
                        // 如果原生广告的高度过高，就调整为不超过屏幕高度的一半
                        binding.adContainer.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        // Measuring with UNSPECIFIED specs gives the content's natural height, not
                        // the container's current bounds.
                        if (binding.adContainer.measuredHeight > ScreenUtils.height() * 0.5) {
                            val layoutParams = binding.adContainer.layoutParams
                            // The cap is truncated to an integer, so a 2001 px screen gives 1000.
                            layoutParams.height = (ScreenUtils.height() * 0.5).toInt()
                            binding.adContainer.layoutParams = layoutParams
                        }
                    }, 500)
                }
            },
            null
        )
    }

    /**
     * 显示插屏广告
     */
    private fun showInstlAd() {
        // 插屏广告，6个小时内显示过就不显示
        val nowMillis = System.currentTimeMillis()
        // MMKV returns 0 for a missing key, so the very first call always passes the time check
        // below.
        val lastShowInstMillis =
            MyApplication.getMMKV().decodeLong("last_file_main_inst_ad_showing_millis")
        // The timestamp is written in onShow, so the window counts from display. Example: 5 hours
        // later the difference is 18,000,000 ≤ 21,600,000, so the method returns; after 6 hours
        // and 1 ms it goes on.
        if (nowMillis - lastShowInstMillis <= 21600000L) {
            return
        }
        // 已经有插屏广告缓存，就不需要再加载了
        if (instlAd != null) {
            return
        }
        // 正在加载插屏广告时，就不再加载了
        if (loadingInstlAd) {
            return
        }
        // Back presses are blocked from here until a callback fires or the timer below runs.
        canFinish = false
        loadingInstlAd = true
        // 5秒后恢复可退出状态
        binding.adContainer.postDelayed({
            canFinish = true
            loadingInstlAd = false
        }, 5000)
        SplashAdHelper.loadInterstitial(
            this,
            false,
            true,
            false,
            5000,
            {
                // While instlAd is non-null, later calls return early, until dismiss or load
                // failure clears it.
                instlAd = it.ad
                loadingInstlAd = false
            },
            object : AdStateListener {
                override fun onClicked() {
                    canFinish = true
                }

                // The ad is destroyed and released, so a later attach can load a new one once the
                // 6-hour window allows it.
                override fun onDismiss() {
                    canFinish = true
                    instlAd?.destroy()
                    instlAd = null
                }

                override fun onLoadFail() {
                    canFinish = true
                    instlAd = null
                }

                // The display time is recorded here, and it feeds the 6-hour check at the top.
                override fun onShow() {
                    canFinish = true
                    MyApplication.getMMKV().encode(
                        "last_file_main_inst_ad_showing_millis",
                        System.currentTimeMillis()
                    )
                }
            },
            null
        )
    }

    /**
     * The prompt shows only when ads may be shown and the user is either logged in or the config
     * allows payment. The text and avatar follow the login state; this is called from onResume,
     * the login result and events.
     */
    fun updateAvatar() {
        val appConfig = AppConfigHelper.getAppConfig()
        val universal = appConfig?.universal
        viewModel.showLoginPrompt.value =
            MyApplication.instance.canShowAd() && (isLoggedIn() || universal?.canPay() == true)
        if (isLoggedIn()) {
            val loginVO = Api.cache().get(LoginVO::class.java)
            // The check ensures userInfo and its URL are non-null at the !!; with an empty URL,
            // the ImageView keeps whatever it last showed.
            if (loginVO?.userInfo?.figureUrl?.isNotEmpty() == true) {
                Glide.with(this).load(loginVO.userInfo!!.figureUrl).into(binding.ivAvatar)
            }
            viewModel.loginPromptText.value = "开通VIP去广告"
        } else {
            binding.ivAvatar.setImageResource(R.drawable.default_avatar)
            viewModel.loginPromptText.value = "登录去广告"
        }
    }

    /**
     * Order matters: an open drawer is closed first, then canFinish may swallow the press, and
     * only then may the app exit or show a dialog.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (canFinish) {
                val appConfig = AppConfigHelper.getAppConfig()
                val universal = appConfig?.universal
                val recommendApps = universal?.recommendApps
                // All three must hold: an empty or missing list, no permission to show ads, or
                // personal ads being off leads to a normal back.
                if (recommendApps?.isNotEmpty() == true && MyApplication.instance.canShowAd() && PrivacyMgr.isPersonalAdsEnabled()) {
                    XieUsbRecommendAppDialog(this, recommendApps).show()
                } else {
                    // Finishing leads to onDestroy, which ends the process.
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setViewModel(viewModel)
        // EventBus throws if the same subscriber registers twice, so this guards against that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 初始化检查更新需要使用的对话框
        val dialog = AppUpdateDialog(
            this, AppConfigHelper.getNewestApkInfo()
        )
        Utils.checkAppUpdateAndPrompt(dialog, false)
        binding.rvDevices.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = XieUsbDeviceListAdapter(viewModel)
        adapter.setOnItemClickListener(object : XieUsbDeviceListAdapter.OnItemClickListener {
            override fun onItemClick(info: XieUsbDeviceInfo) {
                Utils.checkNet(this@XieUsbMainActivity) {
                    // 跳转调试窗口
                    startActivity(Intent(
                        this@XieUsbMainActivity,
                        XieUsbConnectionActivity::class.java
                    ).apply {
                        // Only the device id and port index are passed; together they pick out one
                        // entry built by getUsbDevices.
                        putExtra(AppConstants.DEVICE_ID, info.device.deviceId)
                        putExtra(AppConstants.PORT_INDEX, info.portIndex)
                    })
                }
            }
        })
        binding.rvDevices.setAdapter(adapter)
        // The prober is rebuilt each time products emits, and it is what getUsbDevices probes
        // with.
        viewModel.products.observe(this) {
            viewModel.initUsbSerialProber()
        }
        initReceiver()
        // 设置
        binding.btnSettings.setOnClickListener {
            XieUsbSettingsDialog(this).show()
        }
        // 关于
        binding.btnAbout.setOnClickListener {
            XieUsbAboutDialog(this).show()
        }
        // 把左侧滑动的会员界面宽度设置为屏幕宽度
        val layoutParams = binding.leftSlideLayout.layoutParams
        layoutParams.width = ScreenUtils.width()
        binding.leftSlideLayout.layoutParams = layoutParams
        // 我的滑动界面
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.leftSlideLayout, xieUsbMineFragment)
        transaction.commitAllowingStateLoss()
        // 锁定左侧滑动
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        loginLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                Api.instance()
                    .getUserInfo(true, object : RespDataCallback<UserDetailInfo> {
                        override fun onResponse(
                            success: Boolean,
                            code: Int,
                            msg: String,
                            data: UserDetailInfo?
                        ) {
                            // 记录最近一次获取用户信息的时间
                            MMKV.defaultMMKV().encode(
                                AppConstants.LAST_GET_USER_INFO_MILLIS,
                                System.currentTimeMillis()
                            )
                            if (Utils.isVip()) {
                                EventBus.getDefault()
                                    .post(AppConstants.ACTION_CLOSE_ALL_ADS)
                            }
                            updateAvatar()
                        }
                    })
            }
        binding.avatarLayout.setOnClickListener {
            if (isLoggedIn()) {
                // 更新会员状态
                xieUsbMineFragment.updateState()
                binding.drawerLayout.openDrawer(GravityCompat.START)
            } else {
                // The login screen's result comes back to the launcher's callback above.
                Utils.goLogin(this, loginLauncher)
            }
        }
        // 加载原生广告
        loadNativeAd()
        // 上传设备信息
        Api.instance().uploadDeviceInfo(this)
        // 显示公告
        NoticeMgr.showNotice(this)
        // decodeBool returns false on first run, so the warning dialog appears.
        warnShown = MyApplication.getMMKV().decodeBool(AppConstants.USB_DEVICE_WARN_PROMPT_SHOWN)
        if (!warnShown) {
            // The flag is stored before the user taps the button, so the dialog is shown at most
            // once, even if the app closes before the tap.
            MyApplication.getMMKV().encode(AppConstants.USB_DEVICE_WARN_PROMPT_SHOWN, true)
            MessageDialog(this)
                .setTitle("温馨提示")
                .setMessage("请勿插入存储设备，如U盘、MP3、MP4等可能会造成存储数据丢失!!!\n本功能仅用于USB转串口模块的通信调试，支持的芯片请点击右上角菜单查看，其他设备请勿随意尝试！")
                .setPositiveButton("知道了") {
                    // The first device scan happens only here on first run; onResume has already
                    // passed while warnShown was still false.
                    warnShown = true
                    getUsbDevices()
                }
                .setCancelable(false).show()
        }
    }

    /**
     * Ads are released first; exitProcess then ends the whole process, stopping every other
     * component with this activity.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        bannerAd?.destroy()
        instlAd?.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(receiver)
        AppManager.removeActivity(this)
        // 结束进程
        exitProcess(0)
    }

    /**
     * EventBus hands every posted String to this method on the main thread; strings that match no
     * branch are ignored.
     */
    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(action: String) {
        when (action) {
            // This clears the banner and the container and destroys the native ad; an interstitial
            // is left as it is.
            AppConstants.ACTION_CLOSE_ALL_ADS -> {
                destroyBannerAd()
                nativeAd?.destroy()
            }

            // 关闭左侧滑动界面
            AppConstants.ACTION_CLOSE_MINE_SLIDE -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }

            // 查看用户协议
            "cn.wandersnail.internal.ACTION_VIEW_USER_AGREEMENT" -> {
                val i = Intent(this, XieUsbWebViewActivity::class.java)
                i.putExtra(AppConstants.TITLE, "用户协议")
                i.putExtra(AppConstants.URL, AppConfigHelper.getUserAgreementUrl())
                startActivity(i)
            }

            "cn.wandersnail.internal.ACTION_VIEW_PRIVACY_POLICY" -> {
                val i = Intent(this, XieUsbWebViewActivity::class.java)
                i.putExtra(AppConstants.TITLE, getString(R.string.privacy_policy))
                i.putExtra(AppConstants.URL, AppConfigHelper.getPolicyUrl())
                startActivity(i)
            }
            // These events refresh the avatar and prompt text and close the drawer.
            AppConstants.ACTION_ON_LOGIN_REQUIRED, "cn.zengfs.netdebugger.ACTION_ON_USER_INFO_GOT" -> {
                updateAvatar()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (warnShown) {
            // 刷新设备列表
            getUsbDevices()
        }
        updateAvatar()
        // This activity is itself registered, so the posted event comes back to its own onEvent
        // and removes the ads.
        if (Utils.isVip()) {
            EventBus.getDefault().post(AppConstants.ACTION_CLOSE_ALL_ADS)
        }
    }

    companion object {
        /**
         * The data argument is ignored: the adapter was built with the view model and reads from
         * it, so this only asks for a full redraw. Before setAdapter the adapter is null and the
         * call does nothing.
         */
        @BindingAdapter(value = ["devices"], requireAll = false)
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun updateAdapter(recyclerView: RecyclerView, data: MutableList<XieUsbDeviceInfo>?) {
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
