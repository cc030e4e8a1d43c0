/*
 * A bottom sheet explaining the app's ads, closed through its OK button and not cancelable. init
 * sets full screen width, bottom gravity, a slide-up animation and a white background with 10 dp
 * top corners. It then picks a longer text when AppConfigHelper.canPay() is true and, after
 * layout, caps the scroll area's height. Pressing OK dismisses the sheet and stores true under
 * "ad_explanation_prompt_shown" in MMKV.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import cn.wandersnail.commons.helper.ShapeDrawableBuilder
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.AdExplanationDialogBinding
import cn.galrarex.usbdebug.model.AppConfigHelper

class AdExplanationDialog(activity: Activity, val binding: AdExplanationDialogBinding = AdExplanationDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<AdExplanationDialog>(activity, binding.root) {
    init {
        setSize(ScreenUtils.width(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        view.background = ShapeDrawableBuilder().apply {
            setColor(Color.WHITE)
            setTopCornerRadii(ScreenUtils.dpToPxFloat(10f), ScreenUtils.dpToPxFloat(10f))
        }.build()
        binding.btnOk.setOnClickListener {
            dismiss()
            // The flag is written only from this click, so it is recorded only when the user
            // presses OK.
            MyApplication.getMMKV().encode("ad_explanation_prompt_shown", true)
        }
        // The canPay variant is the base paragraph plus a second paragraph about membership;
        // otherwise only the base paragraph is shown.
        binding.tvContent.text = if (AppConfigHelper.canPay()) {
            "广告是我们的主要收入来源，所以没办法去掉，我们只能尽量不让广告影响大家的使用，基本只会在主页面会有一些广告，在调试界面进行通信调试过程不会有广告打扰。\n" +
                "如果觉得我们的APP还不错，值得付费支持的话，可以开通会员，然后重启APP即可在会员有效期内免除广告。"
        } else {
            "广告是我们的主要收入来源，所以没办法去掉，我们只能尽量不让广告影响大家的使用，基本只会在主页面会有一些广告，在调试界面进行通信调试过程不会有广告打扰。"
        }
        // 根据内容决定高度
        binding.layoutContent.postDelayed({
            // Delayed 100 ms so layoutContent has a measured height. It is capped at 0.75 ×
            // the screen height, e.g. 2000 gives 1500.
            val h = Math.min(binding.layoutContent.height, (ScreenUtils.height() * 0.75).toInt())
            // Content shorter than the cap keeps its own height. Longer content scrolls inside the
            // capped area.
            binding.scrollView.layoutParams.height = h
        }, 100)
    }
}
