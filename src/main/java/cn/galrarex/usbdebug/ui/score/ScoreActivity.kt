/*
 * Lets the user write a review, open an app store to post it, and then submit the same text for a
 * reward. onCreate reads a JSON ScoreSubmitConfig from the launching intent and passes it to
 * ScoreViewModel. The go-comment button builds a store-specific intent from the spinner choice and
 * sets hasJumped. The submit button accepts only after that jump and a non-blank comment, then
 * confirms in a dialog before calling viewModel.submit. The load dialog covers the screen from the
 * jump until the activity stops or the launch fails.
 */
package cn.galrarex.usbdebug.ui.score

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.entity.resp.ScoreSubmitConfig
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.ScoreActivityBinding
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity

/**
 * 评分、好评
 */
class ScoreActivity : XieUsbBaseBindingActivity<ScoreViewModel, ScoreActivityBinding>() {
    companion object {
        /**
         * The extra must hold the JSON form of a ScoreSubmitConfig; onCreate reads it with !!, so
         * a missing extra crashes the activity.
         */
        const val EXTRA_CONFIG = "config"
    }

    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * Not saved in the instance state, so recreating the activity resets it and the user must tap
     * go-comment again before submitting.
     */
    private var hasJumped = false

    override fun getLayoutId(): Int {
        return R.layout.score_activity
    }

    override fun getViewModelClass(): Class<ScoreViewModel> {
        return ScoreViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        // Both the extra and the parsed result are forced non-null, so empty or invalid input
        // throws here instead of showing a message.
        val config = MyApplication.gson.fromJson(intent.getStringExtra(EXTRA_CONFIG)!!, ScoreSubmitConfig::class.java)
        viewModel.init(config!!)
        binding.btnSubmit.setOnClickListener {
            val content = viewModel.commentContent.value!!
            if (content.isBlank()) {
                ToastUtils.showShort("评论内容不能为空")
                return@setOnClickListener
            }
            // Submission is refused until go-comment has been tapped at least once with a
            // non-blank comment.
            if (!hasJumped) {
                ToastUtils.showShort("请先前往选择的应用市场评论再返回提交")
                return@setOnClickListener
            }
            // This label text goes to ScoreViewModel.submit, whose when needs the same exact
            // strings; any other label is sent as "unknown".
            val selected = binding.spinner.selectedItem.toString()
            AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("请确保已在【${selected}】发布评论，并且在【${selected}】评论内容与当前提交内容一致")
                .setPositiveButton("已评论，立即提交") { _, _ ->
                    viewModel.submit(selected)
                }
                .setNegativeButton("取消", null)
                .show()
        }
        binding.btnGoComment.setOnClickListener {
            val content = viewModel.commentContent.value!!
            if (content.isBlank()) {
                ToastUtils.showShort("请先填写评论内容")
                return@setOnClickListener
            }
            // Shown before launching so it still covers this screen when the user returns; making
            // it cancelable lets back close it.
            loadDialog.show()
            loadDialog.setCancelable(true)
            val selected = binding.spinner.selectedItem.toString()
            val intent = Intent(Intent.ACTION_VIEW)
            // Labels are matched as exact strings, and each one sets the store's URI scheme and
            // package. The else branch sets no package, so any app that handles the market URI may
            // open it.
            when (selected) {
                "vivo应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                    intent.setPackage("com.bbk.appstore")
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                "华为应用市场" -> {
                    // This branch sets an action and an extra instead of a data URI, and it keeps
                    // the ACTION_VIEW action from the constructor.
                    intent.action = "com.huawei.appmarket.intent.action.AppDetail"
                    intent.setPackage("com.huawei.appmarket")
                    intent.putExtra("APP_PACKAGENAME", packageName)
                }

                "一加应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.oneplus.market")
                }

                "真我软件商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.heytap.market")
                }

                "小米应用商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                    intent.setPackage("com.xiaomi.market")
                }

                "OPPO软件商店" -> {
                    intent.data = Uri.parse("market://details?id=$packageName&atd=false")
                    intent.setPackage("com.oppo.market")
                }

                "荣耀应用市场" -> {
                    intent.data = Uri.parse("honormarket://details?id=$packageName")
                    intent.setPackage("com.hihonor.appmarket")
                }

                else -> {
                    intent.data = Uri.parse("market://details?id=$packageName")
                }
            }
            try {
                // Fails when the target store package is not installed or cannot handle the
                // intent; the catch then dismisses the dialog.
                startActivity(intent)
            } catch (t: Throwable) {
                ToastUtils.showShort("应用市场自动跳转失败，请手动前往")
                loadDialog.dismiss()
            }
            // Set even when the launch failed, so a user who opens the store by hand can still
            // submit.
            hasJumped = true
        }
    }

    override fun onStop() {
        super.onStop()
        // The store activity covering this one triggers onStop, which closes the dialog opened
        // before the jump.
        loadDialog.dismiss()
    }
}
