/*
 * Lists the user's benefit packages and lets each one be used or given to another user. Changes to
 * the view model's list refresh the whole adapter. Each row's use button confirms and then calls
 * consume, but type 2 packages first require storage permission. The give button explains the
 * steps, checks camera permission and starts the QR scan, remembering that row's package in item.
 * The scan result is parsed as a personal QR code, and once the user confirms the target in a
 * dialog, transfer is called with that package and the scanned uid.
 */
package cn.galrarex.usbdebug.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.uicommon.privacy.WithExplanationPermissionRequester
import cn.galrarex.usbdebug.databinding.BenefitPackageActivityBinding
import cn.galrarex.usbdebug.databinding.BenefitPackageItemBinding
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.ScanQrCodeActivity
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import com.king.camera.scan.CameraScan
import java.text.SimpleDateFormat
import java.util.Locale

class BenefitPackageActivity : XieUsbBaseBindingActivity<
    BenefitPackageViewModel, BenefitPackageActivityBinding>() {
    /**
     * Package chosen for giving, set when a scan starts; while it is null the scan result handler
     * does nothing.
     */
    private var item: BenefitPackage? = null

    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires.
     */
    private lateinit var scanQrCodeResultLauncher: ActivityResultLauncher<Intent>

    private val storagePermissionRequester: WithExplanationPermissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }

    /**
     * On API 30 and above MANAGE_EXTERNAL_STORAGE is checked together with WRITE_EXTERNAL_STORAGE;
     * below that only the write permission is checked.
     */
    private val storagePermissions = if (Build.VERSION.SDK_INT >= 30) {
        mutableListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    } else {
        mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private val cameraPermissionRequester: WithExplanationPermissionRequester by lazy {
        WithExplanationPermissionRequester(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.benefit_package_activity
    }

    override fun getViewModelClass(): Class<BenefitPackageViewModel> {
        return BenefitPackageViewModel::class.java
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        val dialog = ConfirmTransferTargetUserDialog(this)
        scanQrCodeResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK && it.data != null) {
                val result = it.data?.getStringExtra(CameraScan.SCAN_RESULT) ?: ""
                // A null result means the scanned text is not a personal QR code, so only a toast
                // is shown.
                val json = AppConfigHelper.parsePersonalQrCode(result)
                if (json == null) {
                    ToastUtils.showShort("无效的二维码")
                } else {
                    val uid = json.optString("uid")
                    val username = json.optString("nn")
                    val figureUrl = json.optString("fu")
                    // Copied to a local val so the confirm callback keeps the package chosen now,
                    // even if a later scan replaces item.
                    val benefitPackage = item
                    if (benefitPackage != null) {
                        dialog.show(
                            username,
                            figureUrl
                        ) {
                            viewModel.transfer(benefitPackage, uid)
                        }
                    }
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = Adapter()
        binding.recyclerView.adapter = adapter
        // Any change rebinds every row; the adapter keeps no copy and reads the LiveData directly.
        viewModel.list.observe(this) {
            adapter.notifyDataSetChanged()
        }
        // A non-empty list leads to the denial toast; an empty one does nothing, so after granting
        // the user must tap the button again.
        storagePermissionRequester.setCallback {
            if (it.isNotEmpty()) {
                ToastUtils.showShort("权限被拒绝，无法使用相关功能")
            }
        }
        cameraPermissionRequester.setCallback {
            if (it.isNotEmpty()) {
                ToastUtils.showShort("权限被拒绝，无法开启相机扫描二维码")
            }
        }
    }

    private class ViewHolder(val itemBinding: BenefitPackageItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter :
        RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        override fun getItemCount(): Int {
            // A null list counts as zero rows, so onBindViewHolder runs only once the list has a
            // value.
            return viewModel.list.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.list.value!![position]
            holder.itemBinding.item = item
            // Both times must be present; the !! throws NullPointerException for a package without
            // a create or expire time.
            holder.itemBinding.tvCreateTime.text = "发送时间：${dateFormat.format(item.createTime!!)}"
            holder.itemBinding.tvExpireTime.text = "过期时间：${dateFormat.format(item.expireTime!!)}"
            val params = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // Margins are set on every bind because recycled holders keep the previous row's
            // values. With one row, position 0 takes the first branch and gets the 6 dp top margin
            // but no bottom margin. With five rows, only row 4 gets the 4 dp bottom margin.
            if (position == 0) {
                params.topMargin = ScreenUtils.dpToPx(6f)
                params.bottomMargin = 0
            } else if (position == itemCount - 1) {
                params.topMargin = 0
                params.bottomMargin = ScreenUtils.dpToPx(4f)
            } else {
                params.topMargin = 0
                params.bottomMargin = 0
            }
            // Assigning layoutParams back requests a new layout, so the changed margins take
            // effect.
            holder.itemBinding.root.layoutParams = params
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The listeners are attached once per holder and read itemBinding.item at click time,
            // so they act on whichever package is currently bound.
            val itemBinding = BenefitPackageItemBinding.inflate(layoutInflater, parent, false)
            itemBinding.btnUse.setOnClickListener {
                val item = itemBinding.item!!

                // Only type 2 packages need storage permission before use; the other types go
                // straight to the confirm dialog.
                if (item.type != 2) {
                    AlertDialog.Builder(this@BenefitPackageActivity)
                        .setMessage("确定立即使用此权益包吗？")
                        .setPositiveButton("确定") { _, _ ->
                            viewModel.consume(item)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                } else {
                    // Without permission this tap only requests it, and the package can be
                    // consumed on a later tap.
                    if (storagePermissionRequester.hasPermissions(storagePermissions)) {
                        AlertDialog.Builder(this@BenefitPackageActivity)
                            .setMessage("确定立即使用此权益包吗？")
                            .setPositiveButton("确定") { _, _ ->
                                viewModel.consume(item)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    } else {
                        AlertDialog.Builder(this@BenefitPackageActivity)
                            .setMessage("应用需要申请外部存储权限，保存生成的设备ID，如拒绝权限则不能使用此权益包")
                            .setPositiveButton("申请权限") { _, _ ->
                                storagePermissionRequester.explanationDialog.setExplanation("读写外部存储：持久化保存与读取生成的设备ID，确保唯一性")
                                storagePermissionRequester.checkAndRequest(storagePermissions)
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                }
            }
            itemBinding.btnTransfer.setOnClickListener {
                AlertDialog.Builder(this@BenefitPackageActivity)
                    .setTitle("赠送流程")
                    .setMessage(
                        """
                        1、接收方登录APP，进入“我的”-“我的二维码”，展示二维码；
                        2、点击下方“扫一扫”按钮，扫描接收方的二维码；
                        3、识别成功后，会弹确认提示框，点击“确认赠送”按钮，完成赠送。
                    """.trimIndent()
                    )
                    .setPositiveButton("扫一扫") { _, _ ->
                        val cameraPermissions = mutableListOf(Manifest.permission.CAMERA)
                        // Without camera permission no scan starts on this tap; the user must open
                        // the give steps again after granting.
                        if (!cameraPermissionRequester.hasPermissions(cameraPermissions)) {
                            AlertDialog.Builder(this@BenefitPackageActivity)
                                .setMessage("应用需要申请相机权限用于扫描二维码")
                                .setPositiveButton("申请权限") { _, _ ->
                                    cameraPermissionRequester.explanationDialog.setExplanation("相机(摄像头)：打开相机扫描二维码")
                                    cameraPermissionRequester.checkAndRequest(cameraPermissions)
                                }
                                .setNegativeButton("取消", null)
                                .show()
                        } else {
                            scanQrCodeResultLauncher.launch(
                                Intent(
                                    this@BenefitPackageActivity,
                                    ScanQrCodeActivity::class.java
                                )
                            )
                            // Setting item after launch still works, because the result callback
                            // runs only when the scan activity returns.
                            item = itemBinding.item
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
            return ViewHolder(itemBinding)
        }
    }
}
