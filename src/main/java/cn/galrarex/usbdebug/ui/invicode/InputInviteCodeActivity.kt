/*
 * Hosts the invite-code form. It binds the view model to the layout, shows a loading dialog while
 * the view model's loading is true, and closes when submitSuccess fires or the close text is
 * tapped.
 */
package cn.galrarex.usbdebug.ui.invicode

import android.os.Bundle
import cn.wandersnail.internal.entity.EventObserver
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.InputInviteCodeActivityBinding
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity

class InputInviteCodeActivity : XieUsbBaseBindingActivity<InputInviteCodeViewModel, InputInviteCodeActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.input_invite_code_activity
    }

    override fun getViewModelClass(): Class<InputInviteCodeViewModel> {
        return InputInviteCodeViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        val dialog = LoadDialog(this)
        dialog.setText("提交中...")
        // The dialog is created once and is shown or hidden as loading changes; a null value
        // counts as not loading.
        viewModel.loading.observe(this) { loading: Boolean? ->
            if (loading == true)
                dialog.show()
            else
                dialog.dismiss()
        }
        viewModel.submitSuccess.observe(this, EventObserver {
            finish()
        })
        binding.tvClose.setOnClickListener {
            finish()
        }
    }
}
