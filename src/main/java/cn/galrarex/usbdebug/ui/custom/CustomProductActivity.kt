/*
 * Runs a screen that lists custom USB products by hex VID and PID, lets the user delete one after
 * confirming, and shows an optional ad around adding one. Tapping the add menu item starts
 * preloading an ad with loadAd and opens AddCustomProductDialog. Dismissing that dialog calls
 * showAd, which shows the preloaded ad. The flags loadingAd, waitingShowAd and canBack are shared
 * between the ad listeners, showAd and back handling, and the list is redrawn whenever the view
 * model's items LiveData emits.
 */
package cn.galrarex.usbdebug.ui.custom

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.HexUtils
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.widget.dialog.MessageDialog
import cn.wandersnail.widget.dialog.DialogEventObserver
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.entity.CustomProduct
import cn.galrarex.usbdebug.databinding.CustomProductActivityBinding
import cn.galrarex.usbdebug.databinding.CustomProductItemBinding
import cn.galrarex.usbdebug.model.AdHelper
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import cn.galrarex.usbdebug.ui.dialog.LoadingDialog
import java.util.Locale
import java.util.Random
import org.nordaren.easyads.SimpleAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.FullVideoAdOption
import org.nordaren.easyads.option.InterstitialAdOption

/**
 * 自定义产品页面，列出自定义产品（显示VID、PID），可添加和删除
 */
class CustomProductActivity: XieUsbBaseBindingActivity<CustomProductViewModel, CustomProductActivityBinding>() {
    override fun getViewModelClass() = CustomProductViewModel::class.java
    override fun getLayoutId() = R.layout.custom_product_activity
    /**
     * Holds the currently loaded ad; listener onCreate sets it, and onClose or onLoadFail clear
     * it.
     */
    private var ad: IAd? = null
    /**
     * Only loads and never shows; it returns early if an ad is already ready or a load is in
     * flight.
     */
    private fun loadAd() {
        if (MyApplication.instance.canShowAd()) {
            if (ad?.isReady() != true && !loadingAd) {
                ad?.destroy()
                ad = null
                // A coin flip: true tries a full-screen video first, false goes straight to the
                // interstitial branch.
                val type = Random().nextBoolean()
                val mmkv = MyApplication.getMMKV()
                val millis = mmkv.decodeLong(AppConstants.FULL_VIDEO_AD_SHOWING_MILLIS)
                // Ten-minute cooldown is 600000 ms, so if a video was shown 300000 ms ago this is
                // skipped.
                if (System.currentTimeMillis() - millis > 10 * 60 * 1000L) {
                    if (type) {
                        loadingAd = true
                        AdHelper.showFullVideo(this, FullVideoAdOption().apply {
                            loadingMask = LoadingDialog(this@CustomProductActivity)
                            // With loadOnly the ad is only fetched here, and showAd displays it
                            // later.
                            loadOnly = true
                            listener = object : SimpleAdListener() {
                                override fun onClose(ad: IAd) {
                                    ad.destroy()
                                    loadDialog.dismiss()
                                    canBack = true
                                    this@CustomProductActivity.ad = null
                                }

                                override fun onCreate(ad: IAd) {
                                    this@CustomProductActivity.ad = ad
                                    // Marks the ad as pending so the next showAd call will display
                                    // it.
                                    waitingShowAd = true
                                }

                                // Resets every flag so a later loadAd call can try again.
                                override fun onLoadFail(ad: IAd?) {
                                    ad?.destroy()
                                    canBack = true
                                    this@CustomProductActivity.ad = null
                                    waitingShowAd = false
                                    loadingAd = false
                                }

                                override fun onRenderFail(ad: IAd) {
                                    loadDialog.dismiss()
                                    loadingAd = false
                                }

                                override fun onRenderSuccess(ad: IAd) {
                                    loadingAd = false
                                }

                                override fun onShow(ad: IAd) {
                                    canBack = true
                                    loadDialog.dismiss()
                                    // Stores the show time that the cooldown check above reads.
                                    mmkv.encode(AppConstants.FULL_VIDEO_AD_SHOWING_MILLIS, System.currentTimeMillis())
                                }
                            }
                        })
                        // Stops the interstitial branch from also loading after a video load has
                        // started.
                        return
                    }
                }
                // Reached when the coin flip was false or the video cooldown had not passed, with
                // its own ten-minute cooldown.
                val millis2 = mmkv.decodeLong(AppConstants.INST_AD_SHOWING_MILLIS)
                if (System.currentTimeMillis() - millis2 > 10 * 60 * 1000L) {
                    loadingAd = true
                    AdHelper.showInterstitial(this, InterstitialAdOption().apply {
                        loadOnly = true
                        listener = object : SimpleAdListener() {
                            override fun onClose(ad: IAd) {
                                ad.destroy()
                                loadDialog.dismiss()
                                canBack = true
                                this@CustomProductActivity.ad = null
                            }

                            override fun onCreate(ad: IAd) {
                                this@CustomProductActivity.ad = ad
                                waitingShowAd = true
                            }

                            override fun onLoadFail(ad: IAd?) {
                                canBack = true
                                this@CustomProductActivity.ad = null
                                waitingShowAd = false
                                loadingAd = false
                            }

                            override fun onRenderFail(ad: IAd) {
                                loadDialog.dismiss()
                                loadingAd = false
                            }

                            override fun onRenderSuccess(ad: IAd) {
                                loadingAd = false
                            }

                            override fun onShow(ad: IAd) {
                                canBack = true
                                loadDialog.dismiss()
                                mmkv.encode(AppConstants.INST_AD_SHOWING_MILLIS, System.currentTimeMillis())
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Blocks overlapping loads; onRenderSuccess, onRenderFail or onLoadFail clear it.
     */
    private var loadingAd = false
    private var waitingShowAd = false
    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * Does nothing unless a loaded ad is pending, and it clears the pending flag so each ad is
     * shown at most once.
     */
    internal fun showAd() {
        if (waitingShowAd && ad != null) {
            waitingShowAd =false
            // Back is disabled until the ad shows, closes, or the 3000 ms fallback below runs.
            canBack = false
            loadDialog.show()
            if (ad?.isReady() == true) {
                this.ad?.show()
            } else {
                // 后台等待广告就绪，最多3秒
                MyApplication.instance.executor.execute {
                    // Polls every 50 ms, so there are about 60 checks before giving up.
                    val start = System.currentTimeMillis()
                    while(System.currentTimeMillis() - start < 3000) {
                        if (ad?.isReady() == true) {
                            break
                        }
                        Thread.sleep(50)
                    }
                    // Shows the ad from the UI thread, and only if it became ready in time;
                    // otherwise nothing is shown.
                    runOnUiThread {
                        if (ad?.isReady() == true) {
                            this.ad?.show()
                        }
                    }
                }
            }
            // Re-enables back and hides the dialog after 3000 ms even if the ad never reports
            // onShow or onClose.
            binding.recyclerView.postDelayed({
                canBack = true
                loadDialog.dismiss()
            }, 3000)
        }
    }
    /**
     * While false, onBackPressed ignores the back key entirely.
     */
    private var canBack = true
    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        // Every emission of the list redraws all rows.
        viewModel.items.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            // A list that is not loaded yet counts as zero rows.
            return viewModel.items.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            viewModel.items.value?.get(position)?.let {
                holder.itemBinding.data = it
                // Uppercasing with a fixed English locale keeps the hex digits the same whatever
                // the device language.
                holder.itemBinding.tvVid.text = HexUtils.toHex(it.vid).uppercase(Locale.ENGLISH)
                holder.itemBinding.tvPid.text = HexUtils.toHex(it.pid).uppercase(Locale.ENGLISH)
                holder.itemBinding.executePendingBindings()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val itemBinding = CustomProductItemBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(itemBinding).also {
                // The listener is attached once per holder and reads itemBinding.data when
                // clicked, so after recycling it deletes the product bound at that moment.
                itemBinding.ivDelete.setOnClickListener {
                    MessageDialog(this@CustomProductActivity).setMessage("确定删除此产品吗？").setPositiveButton("确定") {
                        // data is always set in onBindViewHolder before the row can be clicked.
                        viewModel.delete(itemBinding.data!!)
                    }.setNegativeButton("取消",null).show()
                }
            }
        }
    }

    private inner class ViewHolder(val itemBinding: CustomProductItemBinding): RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        /**
         * The shared single-item menu is retitled and given an add icon for this screen.
         */
        menu.findItem(R.id.menuAction)?.title = "添加"
        menu.findItem(R.id.menuAction)?.setIcon(R.drawable.ic_add)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Releases any ad still held, loaded or pending, with the screen.
     */
    override fun onDestroy() {
        ad?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuAction) {
            // Loading starts before the dialog opens, so the ad can load while the user fills it
            // in.
            loadAd()
            val dialog = AddCustomProductDialog(this)
            dialog.registerEventObserver(object : DialogEventObserver{
                override fun onDismiss() {
                    // Removing the observer first makes each dialog trigger showAd only once.
                    dialog.unregisterAllEventObserver()
                    showAd()
                }
            })
            dialog.show()
        }
        return super.onOptionsItemSelected(item)
    }
}
