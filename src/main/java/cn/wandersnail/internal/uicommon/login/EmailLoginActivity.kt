package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.InternalDataBindingActivity
import cn.wandersnail.internal.uicommon.databinding.EmailLoginActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.register.RegisterResetEmailActivity

/** Sign-in with e-mail and password; closes with RESULT_OK once signed in. */
class EmailLoginActivity : InternalDataBindingActivity<EmailLoginViewModel, EmailLoginActivityBinding>() {
    private val loadDialog by lazy { LoadDialog(this) }

    override fun useLightMode(): Boolean {
        return true
    }

    override fun getViewBindingClass(): Class<EmailLoginActivityBinding> {
        return EmailLoginActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<EmailLoginViewModel> {
        return EmailLoginViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.loading.observe(this) {
            if (it == true) loadDialog.show() else loadDialog.dismiss()
        }
        viewModel.loginSuccess.observe(this, EventObserver {
            setResult(Activity.RESULT_OK)
            finish()
        })
        binding.btnLogin.setOnClickListener { viewModel.login() }
        binding.tvRegister.setOnClickListener { openRegisterReset(RegisterResetEmailActivity.TYPE_REGISTER) }
        binding.tvForget.setOnClickListener { openRegisterReset(RegisterResetEmailActivity.TYPE_RESET) }
        binding.ivClose.setOnClickListener { finish() }
    }

    private fun openRegisterReset(type: Int) {
        startActivity(Intent(this, RegisterResetEmailActivity::class.java).putExtra(RegisterResetEmailActivity.EXTRA_TYPE, type))
    }
}
