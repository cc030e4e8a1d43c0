/*
 * Sets up one screen for two flows from a single extra. The choice is made once in onCreate and
 * written into the view model's type and labels. The action button and the success toast then
 * reuse it. The view model's loading flag drives a lazily made load dialog, and its success event
 * closes the screen.
 */
package cn.wandersnail.internal.uicommon.register

import android.os.Bundle
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.InternalDataBindingActivity
import cn.wandersnail.internal.uicommon.databinding.RegisterResetEmailActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog

/**
 * Registers an e-mail account, or resets its password (extra [EXTRA_TYPE]), with a code the
 * backend mails; closes when the backend accepts.
 */
class RegisterResetEmailActivity : InternalDataBindingActivity<RegisterResetEmailViewModel, RegisterResetEmailActivityBinding>() {
    /**
     * Built on first access, which is the first loading value the observer receives.
     */
    private val loadDialog by lazy { LoadDialog(this) }

    override fun useLightMode(): Boolean {
        return true
    }

    override fun getViewBindingClass(): Class<RegisterResetEmailActivityBinding> {
        return RegisterResetEmailActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<RegisterResetEmailViewModel> {
        return RegisterResetEmailViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        // A missing extra means register; any other value than TYPE_REGISTER, such as 5, falls to
        // reset.
        val register = intent.getIntExtra(EXTRA_TYPE, TYPE_REGISTER) == TYPE_REGISTER
        viewModel.type = if (register) TYPE_REGISTER else TYPE_RESET
        viewModel.title.value = if (register) "注册账号" else "重置密码"
        viewModel.actionStr.value = if (register) "注册" else "重置密码"
        viewModel.passwordHint.value = if (register) "请设置密码" else "请设置新密码"
        viewModel.loading.observe(this) {
            // A null or false value dismisses the dialog.
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        }
        viewModel.actionSuccess.observe(this, EventObserver {
            ToastUtils.showShort(if (register) "注册成功" else "密码重置成功")
            finish()
        })
        binding.tvSendCode.setOnClickListener { viewModel.sendCode() }
        binding.btnAction.setOnClickListener {
            // Uses the register flag captured above, not viewModel.type, though both were set from
            // it together.
            if (register) viewModel.register() else viewModel.resetPassword()
        }
        binding.ivClose.setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val TYPE_REGISTER = 0
        const val TYPE_RESET = 1
    }
}
