/*
 * Runs one USB serial session on screen: it checks the device id and port index from the launching
 * intent, hands them to the view model, and lets the view model connect, write and keep the log.
 * The screen mirrors the view model's LiveData into the log list, the menu title and the grid of
 * saved commands. A broadcast receiver passes USB permission results and attach and detach events
 * to the view model. Page settings are read from MMKV as JSON in onCreate and saved back in
 * onDestroy. Sharing the log writes a cache file on the app executor and may preload a full-screen
 * ad, which onResume shows later.
 */
package cn.galrarex.usbdebug.ui.connection

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ShareUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.utils.AppInfoUtil
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.databinding.CusKeyItemBinding
import cn.galrarex.usbdebug.databinding.XieUsbConnectionActivityBinding
import cn.galrarex.usbdebug.entity.ConnectionPageConfig
import cn.galrarex.usbdebug.entity.WriteData
import cn.galrarex.usbdebug.entity.XieUsbUsbPermission
import cn.galrarex.usbdebug.model.AdHelper
import cn.galrarex.usbdebug.service.CommDebugService
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import cn.galrarex.usbdebug.ui.dialog.LoadingDialog
import cn.galrarex.usbdebug.ui.fast.XieUsbFastSendActivity
import cn.galrarex.usbdebug.util.Utils
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

/**
 * The suppression covers the custom-key grid, which is redrawn in full whenever the saved command
 * list changes.
 */
@SuppressLint("NotifyDataSetChanged")
class XieUsbConnectionActivity : XieUsbBaseBindingActivity<XieUsbConnectionViewModel, XieUsbConnectionActivityBinding>() {
    /**
     * The ad kept between loadAd and showAd; it is destroyed when replaced, closed, failed, or
     * when the activity is destroyed.
     */
    private var ad: IAd? = null
    /**
     * Set when the loader creates an ad; showAd clears it so one loaded ad is shown at most once.
     */
    private var waitingShowAd = false
    /**
     * Stops loadAd from starting a second load while one is running; cleared on render success,
     * render failure or load failure.
     */
    private var loadingAd = false
    private var dialog: XieUsbWriteDialog? = null
    /**
     * The saved fast-send commands come from the data source as LiveData, read once at
     * construction and observed in onCreate.
     */
    private val dataSource = DataSourceManager.getFastSendDataSource(MyApplication.instance)
    private val cmds = dataSource.selectAll()
    private val listAdapter by lazy {
        XieUsbRealtimeLogListAdapter(this)
    }
    private val loadDialog by lazy {
        LoadDialog(this)
    }
    private var canBack = true

    /**
     * Registered in onCreate and unregistered in onDestroy; its callbacks run on the main thread,
     * so they can touch views directly.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                MyApplication.instance.intentActionGrantUsb -> {
                    // A missing extra reads as false and counts as denied; connect runs either way
                    // so the view model can act on the new permission state.
                    val granted = intent!!.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    viewModel.xieUsbUsbPermission = if (granted) XieUsbUsbPermission.Granted else XieUsbUsbPermission.Denied
                    viewModel.connect(this@XieUsbConnectionActivity)
                }

                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    viewModel.onUsbDeviceAttached(this@XieUsbConnectionActivity)
                }

                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    // On detach the write dialog is closed and the custom-keys panel, which
                    // sendButton makes visible, is hidden again.
                    viewModel.onUsbDeviceDetached()
                    dialog?.dismiss()
                    binding.layoutCusKeys.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows a short toast and returns false when the log is empty, so sharing does nothing.
     */
    private fun hasLog(): Boolean {
        return if (viewModel.logs.isEmpty()) {
            ToastUtils.showShort("暂无日志")
            false
        } else {
            true
        }
    }

    /**
     * Only preloads (loadOnly) and never shows. A coin flip picks the full-video ad, which also
     * needs its last show to be more than 600000 ms (10 minutes) ago. Otherwise the interstitial
     * is tried under its own 10-minute timestamp. Example: the flip is true but the video was
     * shown 5 minutes ago, so the interstitial branch runs instead.
     */
    private fun loadAd() {
        if (MyApplication.instance.canShowAd()) {
            // Nothing new loads while a ready ad is held or a load is in progress.
            if (ad?.isReady == true || loadingAd) {
                return
            }
            // A stale ad that is not ready is released before a new load replaces it.
            ad?.destroy()
            ad = null
            val value = Random().nextBoolean()
            val key = AppConstants.FULL_VIDEO_AD_SHOWING_MILLIS
            // MMKV returns 0 for an absent key, so the first check after install always passes the
            // 10-minute window.
            var millis = MyApplication.getMMKV().decodeLong(key)
            if (System.currentTimeMillis() - millis > 600000L && value) {
                loadingAd = true
                AdHelper.showFullVideo(this, FullVideoAdOption().apply {
                    loadingMask = LoadingDialog(this@XieUsbConnectionActivity)
                    loadOnly = true
                    listener = object : SimpleAdListener() {
                        override fun onShow(ad: IAd) {
                            canBack = true
                            loadDialog.dismiss()
                            // The timestamp is written when the ad is shown, not loaded, so the
                            // 10-minute window counts from the last real show.
                            MyApplication.getMMKV().encode(key, System.currentTimeMillis())
                        }

                        override fun onCreate(ad: IAd) {
                            // Storing the instance and raising the flag lets showAd present it on
                            // the next onResume.
                            this@XieUsbConnectionActivity.ad = ad
                            waitingShowAd = true
                        }

                        override fun onRenderSuccess(ad: IAd) {
                            loadingAd = false
                        }

                        override fun onLoadFail(ad: IAd?) {
                            ad?.destroy()
                            canBack = true
                            this@XieUsbConnectionActivity.ad = null
                            waitingShowAd = false
                            loadingAd = false
                        }

                        override fun onClose(ad: IAd) {
                            ad.destroy()
                            loadDialog.dismiss()
                            canBack = true
                            this@XieUsbConnectionActivity.ad = null
                        }

                        override fun onRenderFail(ad: IAd) {
                            loadDialog.dismiss()
                            loadingAd = false
                        }
                    }
                })
            } else {
                val key2 = AppConstants.INST_AD_SHOWING_MILLIS
                millis = MyApplication.getMMKV().decodeLong(key2)
                if (System.currentTimeMillis() - millis > 600000L) {
                    loadingAd = true
                    // Same flow as the video branch but without a loading mask, and under its own
                    // timestamp key.
                    AdHelper.showInterstitial(this, InterstitialAdOption().apply {
                        loadOnly = true
                        listener = object : SimpleAdListener() {
                            override fun onCreate(ad: IAd) {
                                this@XieUsbConnectionActivity.ad = ad
                                waitingShowAd = true
                            }

                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }

                            override fun onLoadFail(ad: IAd?) {
                                canBack = true
                                this@XieUsbConnectionActivity.ad = null
                                waitingShowAd = false
                                loadingAd = false
                            }

                            override fun onShow(ad: IAd) {
                                canBack = true
                                loadDialog.dismiss()
                                MyApplication.getMMKV().encode(key2, System.currentTimeMillis())
                            }

                            override fun onRenderFail(ad: IAd) {
                                loadDialog.dismiss()
                                loadingAd = false
                            }

                            override fun onClose(ad: IAd) {
                                ad.destroy()
                                loadDialog.dismiss()
                                canBack = true
                                this@XieUsbConnectionActivity.ad = null
                            }
                        }
                    })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.xie_usb_connection_activity
    }

    override fun getViewModelClass(): Class<XieUsbConnectionViewModel> {
        return XieUsbConnectionViewModel::class.java
    }

    /**
     * While connected, leaving needs confirmation; the actual disconnect happens in onDestroy once
     * the activity finishes.
     */
    override fun onBackPressed() {
        if (viewModel.connected.value == true) {
            MessageDialog(this)
                .setMessage("确定断开连接并退出吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _ ->
                    super.onBackPressed()
                }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        val filter = IntentFilter()
        filter.addAction(MyApplication.instance.intentActionGrantUsb)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // The receiver is registered before the id check, so the early finish path still has a
        // matching unregister in onDestroy.
        registerReceiver(receiver, filter)

        setSupportActionBar(binding.toolbar)
        val deviceId = intent.getIntExtra(AppConstants.DEVICE_ID, -1)
        val portIndex = intent.getIntExtra(AppConstants.PORT_INDEX, -1)
        // Both extras default to -1, so a launch without either one finishes immediately.
        if (deviceId < 0 || portIndex < 0) {
            finish()
            return
        }
        viewModel.deviceId = deviceId
        viewModel.portIndex = portIndex
        // Keeps serial debugging alive in the background while this screen is open.
        startService(Intent(this, CommDebugService::class.java))
        // The write dialog is built once on first tap and reused; its send callback routes data to
        // viewModel.write.
        binding.connectedActionButton.setOnClickListener {
            if (dialog == null) {
                dialog = XieUsbWriteDialog(this, viewModel, {
                    viewModel.write(it)
                })
            }
            dialog?.show()
        }

        // History updates are pushed only into a dialog that has already been created.
        viewModel.writeHistories.observe(this) {
            dialog?.onHistoryChange(it)
        }
        binding.lv.adapter = listAdapter
        // The list is rebuilt from viewModel.logs on each event. It scrolls to the last row only
        // when the count changed, so a refresh that keeps the count leaves the user's scroll
        // position alone.
        viewModel.onDataSetChange.observe(this, EventObserver {
            val oldCount = listAdapter.count
            listAdapter.clear(false)
            listAdapter.addAll(viewModel.logs)
            if (oldCount != viewModel.logs.size) {
                binding.lv.setSelection(listAdapter.count - 1)
            }
        })
        viewModel.showTimestamp.observe(this) {
            listAdapter.showTimestamp = it
        }
        binding.sendButton.setOnClickListener {
            // With no saved commands, sendButton opens the editor instead of showing the panel.
            if (cmds.value == null || cmds.value!!.isEmpty()) {
                Utils.startActivity(this, Intent(this, XieUsbFastSendActivity::class.java))
            } else {
                binding.layoutCusKeys.visibility = View.VISIBLE
            }
        }
        binding.tvEditCusKeys.setOnClickListener {
            Utils.startActivity(this, Intent(this, XieUsbFastSendActivity::class.java))
        }
        binding.ivCusKeyClose.setOnClickListener {
            binding.layoutCusKeys.visibility = View.GONE
        }
        // Saved commands are laid out four per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        val adapter = CusKeysAdapter()
        binding.recyclerView.adapter = adapter
        cmds.observe(this) {
            adapter.notifyDataSetChanged()
        }
        // Maps the checked radio button to an encoding constant. If none is checked, the lambda
        // returns without assigning, so the previous rxEncoding stays.
        binding.encodingGroup.setOnCheckedChangeListener { _, _ ->
            viewModel.rxEncoding = when {
                binding.rbHex.isChecked -> AppConstants.HEX
                binding.rbAscii.isChecked -> AppConstants.US_ASCII
                binding.rbUtf8.isChecked -> AppConstants.UTF_8
                else -> return@setOnCheckedChangeListener
            }
        }
        viewModel.connected.observe(this) {
            invalidateOptionsMenu()
        }
        viewModel.products.observe(this) {
            // connect() waits for the custom products; once loaded, connect as onResume would.
            val permission = viewModel.xieUsbUsbPermission
            if (!viewModel.isManualDisconnect && permission != XieUsbUsbPermission.Requested && permission != XieUsbUsbPermission.Denied) viewModel.connect(this)
        }
        // A null or empty stored JSON falls back to a default ConnectionPageConfig.
        val json = MyApplication.getMMKV().decodeString(AppConstants.CONNECTION_PAGE_CONFIG)
        val config: ConnectionPageConfig
        if (json.isNullOrEmpty()) {
            config = ConnectionPageConfig()
        } else {
            config = MyApplication.gson.fromJson(json, ConnectionPageConfig::class.java)
        }
        viewModel.showTimestamp.value = config.showTimestamp
        viewModel.hideDataTarget.value = config.hideDataTarget
        viewModel.splitDelay.value = config.splitDelay
        // Any unknown saved encoding selects hex. check() fires the group listener set above,
        // which is what writes viewModel.rxEncoding.
        binding.encodingGroup.check(
            when (config.rxEncoding) {
                AppConstants.HEX -> R.id.rbHex
                AppConstants.US_ASCII -> R.id.rbAscii
                AppConstants.UTF_8 -> R.id.rbUtf8
                else -> R.id.rbHex
            }
        )
        // setRTS is called only when the switch disagrees with the view model, so setting the
        // switch to the value already held sends nothing.
        binding.rtsSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != viewModel.rts.value) {
                viewModel.setRTS(isChecked)
            }
        }
        // Same guard as RTS, applied to DTR.
        binding.dtrSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != viewModel.dtr.value) {
                viewModel.setDTR(isChecked)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.connection, menu)
        val connect = menu.findItem(R.id.menuConnect)!!
        // The connected observer calls invalidateOptionsMenu, which rebuilds this menu so the
        // title tracks the connection state.
        val connected = viewModel.connected.value!!
        connect.title = if (connected) {
            "断开"
        } else {
            "连接"
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Current settings are saved before teardown; a null split delay is stored as an empty
        // string.
        val config = ConnectionPageConfig()
        config.showTimestamp = viewModel.showTimestamp.value == true
        config.hideDataTarget = viewModel.hideDataTarget.value == true
        config.rxEncoding = viewModel.rxEncoding
        config.splitDelay = viewModel.splitDelay.value ?: ""
        MyApplication.getMMKV().encode(
            AppConstants.CONNECTION_PAGE_CONFIG,
            MyApplication.gson.toJson(config)
        )
        super.onDestroy()
        // After the receiver is removed, the connection is closed, the background service stopped
        // and any held ad released.
        unregisterReceiver(receiver)
        viewModel.disconnect()
        stopService(Intent(this, CommDebugService::class.java))
        ad?.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuBreak -> {
                viewModel.sendBreak()
            }

            R.id.menuConnect -> {
                // One menu item toggles between disconnect and connect based on the current state.
                if (viewModel.connected.value!!) {
                    viewModel.disconnect()
                } else {
                    viewModel.connect(this)
                }
            }

            R.id.menuShare -> {
                if (hasLog()) {
                    // The ad is only preloaded here; showAd presents it on the next onResume, for
                    // example after returning from the share sheet.
                    loadAd()
                    shareLog()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isManualDisconnect) {
            //手动断开的使用，不自动连接
        } else if (viewModel.xieUsbUsbPermission == XieUsbUsbPermission.Granted || viewModel.xieUsbUsbPermission == XieUsbUsbPermission.Unknown) {
            viewModel.connect(this)
        }
        showAd()
    }

    private fun shareLog() {
        loadDialog.show()
        MyApplication.instance.executor.execute {
            // The file name carries a timestamp to the second, and an existing file with the same
            // name is deleted, so a repeat share in the same second rewrites it.
            val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
            val date = format.format(System.currentTimeMillis())
            val fileName = "${AppInfoUtil.getAppName()}_log_$date.txt"
            val file = File(cacheDir, fileName)
            if (file.exists()) {
                file.delete()
            }
            val os = BufferedOutputStream(FileOutputStream(file))
            viewModel.logs.forEach {
                // Each log entry becomes one line, "time> content\n", with the time as
                // HH:mm:ss.SSS, and is written as UTF-8 bytes from Kotlin's default toByteArray.
                val simpleDateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                val builder = StringBuilder(simpleDateFormat.format(it.time))
                builder.append(">")
                builder.append(" ")
                builder.append(it.content)
                builder.append("\n")
                os.write(builder.toString().toByteArray())
            }
            os.close()
            // The loading dialog and the share intent must run on the UI thread, so control
            // returns there after the file is written.
            runOnUiThread {
                loadDialog.dismiss()
                if (file.exists()) {
                    ShareUtils.shareFile(this, getString(R.string.share), file)
                } else {
                    ToastUtils.showShort(R.string.sharing_failed)
                }
            }
        }
    }

    /**
     * Consumes the waiting flag and blocks back navigation. A ready ad shows at once; otherwise a
     * worker polls every 50 ms for up to 3000 ms and shows the ad on the UI thread if it became
     * ready.
     */
    private fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd = false
            canBack = false
            loadDialog.show()
            if (ad?.isReady == true) {
                ad?.show()
            } else {
                MyApplication.instance.executor.execute {
                    val start = System.currentTimeMillis()
                    val timeout = 3000L
                    while (System.currentTimeMillis() - start < timeout) {
                        if (ad?.isReady == true) {
                            break
                        }
                        Thread.sleep(50L)
                    }
                    runOnUiThread {
                        if (ad?.isReady == true) {
                            ad?.show()
                        }
                    }
                }
            }
            // Whatever happened with the ad, the loading dialog is dismissed and canBack restored
            // 3000 ms later.
            binding.toolbar.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000L)
        }
    }

    /**
     * Reads cmds.value on every call, so the grid always matches the LiveData; a null list counts
     * as zero items.
     */
    private inner class CusKeysAdapter : RecyclerView.Adapter<CusKeysViewHolder>() {
        override fun getItemCount(): Int {
            return cmds.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: CusKeysViewHolder, position: Int) {
            val data = cmds.value?.get(position)
            if (data != null) {
                holder.itemBinding.item = data
                holder.itemBinding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CusKeysViewHolder {
            val binding = CusKeyItemBinding.inflate(layoutInflater, parent, false)
            binding.root.setOnClickListener {
                val item = binding.item!!
                // For hex, spaces are removed and an odd length gets a leading zero. Example: "A
                // 1F" becomes "A1F", then "0A1F", giving bytes 0x0A and 0x1F. A pair that is not
                // hex makes toInt throw.
                val data = if (item.encoding == AppConstants.HEX) {
                    val buffer = item.cmd.replace(" ", "")
                    val radix = 16
                    val formatter = if (buffer.length % 2 != 0) "0" else ""
                    val preparedBuffer = formatter + buffer
                    ByteArray(preparedBuffer.length / 2) { i ->
                        preparedBuffer.substring(i * 2, i * 2 + 2).toInt(radix).toByte()
                    }
                } else {
                    // Any other encoding is used directly as a charset name to encode the command
                    // text.
                    val charset = Charset.forName(item.encoding)
                    item.cmd.toByteArray(charset)
                }
                viewModel.write(WriteData(item.encoding, data), false)
            }
            return CusKeysViewHolder(binding)
        }
    }

    private class CusKeysViewHolder(val itemBinding: CusKeyItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
