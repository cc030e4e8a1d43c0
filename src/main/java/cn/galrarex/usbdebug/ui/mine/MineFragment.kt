/*
 * Shows the account side panel: avatar, nickname, a VIP status line and a menu of actions built
 * from the pay count and sign-in state. onResume fetches the pay count and then the sign-in info,
 * one inside the other's callback, and only then calls updateState. updateState reads the cached
 * login and user detail, asks the API for user info (forcing a network refresh at most every 30
 * minutes unless refresh is set) and rebuilds the menu adapter. payCount and signInInfo are
 * written by the callbacks and read when the menu is built or clicked. Panel-wide signals go out
 * as EventBus string posts.
 */
package cn.galrarex.usbdebug.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.DateUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.widget.dialog.AlertDialog
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbMineFragmentBinding
import cn.galrarex.usbdebug.databinding.XieUsbMineItemBinding
import cn.galrarex.usbdebug.entity.XieUsbMineItem
import cn.galrarex.usbdebug.model.AdHelper
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingFragment
import cn.galrarex.usbdebug.ui.dialog.LoadingDialog
import cn.galrarex.usbdebug.ui.feedback.XieUsbFeedbackActivity
import cn.galrarex.usbdebug.util.Utils
import com.bumptech.glide.Glide
import org.nordaren.easyads.RewardAdListener
import org.nordaren.easyads.base.IAd
import org.nordaren.easyads.option.RewardAdOption
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale

class MineFragment : XieUsbBaseBindingFragment<XieUsbMineViewModel, XieUsbMineFragmentBinding>() {
    /**
     * Lazy, so the dialog is built against the host activity only when loading first emits true,
     * after the fragment is attached.
     */
    private val loadDialog: LoadDialog by lazy {
        LoadDialog(requireActivity())
    }

    override val layoutId: Int
        get() = R.layout.xie_usb_mine_fragment

    override val viewModelClass: Class<XieUsbMineViewModel>
        get() = XieUsbMineViewModel::class.java

    /**
     * Stays 0 until a pay-count query succeeds; at 0 the VIP item is shown without its "已有N人开通"
     * subtitle.
     */
    private var payCount: Long = 0

    /**
     * Null until getSignInfo answers; while null the sign-in item is left out of the menu and its
     * click does nothing.
     */
    private var signInInfo: ContinuousSignInInfo? = null

    override fun onResume() {
        super.onResume()
        // The sign-info call is nested in the pay-count callback, so both fields are set before
        // updateState runs. It runs even when the pay query fails, keeping the previous payCount.
        if (!Api.instance().isLoginRequired) {
            Api.instance().queryPayCount(null, object : RespDataCallback<Long> {
                override fun onResponse(
                    success: Boolean,
                    code: Int,
                    msg: String,
                    count: Long?
                ) {
                    // A failed or null response keeps the last known count instead of resetting it
                    // to 0.
                    if (success && count != null) {
                        payCount = count
                    }
                    Api.instance().getSignInfo(object : RespDataCallback<ContinuousSignInInfo> {
                        override fun onResponse(
                            success: Boolean,
                            code: Int,
                            msg: String,
                            info: ContinuousSignInInfo?
                        ) {
                            // Overwritten even with null on failure, which removes the sign-in
                            // item on the next rebuild.
                            signInInfo = info
                            // Skipped once the view is gone (the screen was left); the next resume
                            // queries again.
                            if (view != null) updateState()
                        }
                    })
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout the view model, whose nickname and vipState values are set in
        // updateState.
        binding.viewModel = viewModel
        binding.ivClose.setOnClickListener {
            EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_CLOSE_MINE_SLIDE")
        }
        binding.rvMenu.layoutManager = LinearLayoutManager(requireContext())
        binding.btnLogout.setOnClickListener {
            viewModel.logout()
        }
        // Observed with viewLifecycleOwner, so the dialog stops reacting once the view is
        // destroyed.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun updateState(refresh: Boolean = false) {
        val loginVO = Api.cache()[LoginVO::class.java]
        loginVO?.userInfo?.apply {
            // With no avatar URL the image view is left as it is.
            if (figureUrl?.isNotEmpty() == true) {
                Glide.with(requireContext())
                    .load(figureUrl)
                    .into(binding.ivAvatar)
            }
        }
        loginVO?.apply {
            // Nickname fallback order: profile nickname, then the bound account marked
            // currentLogin (its identifier for email or username accounts, otherwise its
            // nickname), else "无昵称". return@apply leaves only this block, not updateState.
            if (!userInfo?.nickname.isNullOrEmpty()) {
                viewModel.nickname.value = userInfo!!.nickname
            } else {
                val boundAccount = boundAccounts?.find {
                    it.currentLogin == true
                }
                if (boundAccount == null) {
                    viewModel.nickname.value = "无昵称"
                    return@apply
                }
                if (boundAccount.identityType == "email" || boundAccount.identityType == "username") {
                    viewModel.nickname.value = boundAccount.identifier
                } else {
                    viewModel.nickname.value = boundAccount.nickname ?: "无昵称"
                }
            }
        }
        // Decided from the cached detail before any network reply; a null expiration counts as 0,
        // so it is not VIP. Later branches, the menu labels and the logout warning all use this
        // cached value.
        var isVip = false
        // 先根据 UserInfo 是否包含 VIP 信息判断一次
        Api.cache()[UserDetailInfo::class.java]?.vipInfo?.apply {
            isVip = (expirationTime?.time ?: 0L) - System.currentTimeMillis() > 0
        }
        // When no timestamp is stored the value is 0, so the elapsed time is huge and the first
        // call always fetches.
        val lastGetMillis = MyApplication.getMMKV().decodeLong("last_get_user_info_millis")
        // 30 * 60 * 1000 = 1,800,000 ms. Example: a fetch 10 minutes ago gives 600,000, which is
        // not greater, so the cached info is used unless refresh is true.
        var needToGet = System.currentTimeMillis() - lastGetMillis > 30 * 60 * 1000
        Api.instance().getUserInfo(refresh || needToGet, object : RespDataCallback<UserDetailInfo> {
            override fun onResponse(
                success: Boolean,
                code: Int,
                msg: String,
                info: UserDetailInfo?
            ) {
                // The timestamp is written only when the window triggered the fetch, not for
                // refresh-only calls, and whether or not the call succeeded.
                if (needToGet) {
                    MyApplication.getMMKV().encode("last_get_user_info_millis", System.currentTimeMillis())
                }
                if (success) {
                    val time = info?.vipInfo?.expirationTime?.time ?: 0L
                    // The expiry date is shown only when the cached check found VIP or paying is
                    // enabled. Example: canPay false and cached not VIP go to the else branch, so
                    // the login label shows even if the server reports VIP.
                    if (isVip || AppConfigHelper.canPay()) {
                        if (time - System.currentTimeMillis() > 0) {
                            // Date plus 24-hour time to the minute; Locale.ENGLISH keeps the
                            // digits Western whatever the device locale.
                            val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(time)
                            viewModel.vipState.value = "VIP于${date}到期"
                            binding.tvVipState.setTextColor(Color.parseColor("#FFBB12"))
                            // An active VIP tells the rest of the app to close every ad.
                            EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_CLOSE_ALL_ADS")
                        } else {
                            viewModel.vipState.value =
                                if (AppConfigHelper.canPay() && AppConfigHelper.canAdShow()) {
                                    "开通VIP可去广告"
                                } else {
                                    // Unknown or null login types give an empty status line.
                                    when (loginVO?.loginType) {
                                        "QQ" -> "QQ登录"
                                        "微信" -> "微信登录"
                                        "微博" -> "微博登录"
                                        "邮箱" -> "邮箱登录"
                                        "抖音" -> "抖音登录"
                                        "百度" -> "百度登录"
                                        else -> ""
                                    }
                                }
                            binding.tvVipState.setTextColor(Color.parseColor("#80FFFFFF"))
                        }
                    } else {
                        viewModel.vipState.value =
                            if (AppConfigHelper.canPay() && AppConfigHelper.canAdShow()) {
                                "开通VIP可去广告"
                            } else {
                                when (loginVO?.loginType) {
                                    "QQ" -> "QQ登录"
                                    "微信" -> "微信登录"
                                    "微博" -> "微博登录"
                                    "邮箱" -> "邮箱登录"
                                    "抖音" -> "抖音登录"
                                    "百度" -> "百度登录"
                                    else -> ""
                                }
                            }
                        binding.tvVipState.setTextColor(Color.parseColor("#80FFFFFF"))
                    }
                    // Posted after every successful fetch, VIP or not.
                    EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_ON_USER_INFO_GOT")
                } else {
                    // 获取用户信息失败且需要登录时关闭侧滑菜单
                    if (Api.instance().isLoginRequired) {
                        // A failed fetch closes the panel only when login is required; otherwise
                        // the old state stays on screen.
                        EventBus.getDefault()
                            .post("cn.galrarex.usbdebug.ACTION_CLOSE_MINE_SLIDE")
                    }
                }
            }

        })
        // The menu is built right after getUserInfo is called, not in its callback, so it uses the
        // cached isVip and the current payCount and signInInfo.
        val list = arrayListOf<XieUsbMineItem>()
        if (AppConfigHelper.canPay()) {
            if (payCount > 0) {
                // A positive count adds the "已有N人开通" subtitle; the title switches between opening
                // and renewing by isVip.
                list.add(
                    XieUsbMineItem(
                        if (!isVip) "开通VIP" else "续费VIP",
                        R.drawable.ic_vip,
                        "已有${payCount}人开通"
                    )
                )
            } else {
                list.add(XieUsbMineItem(if (isVip) "续费VIP" else "开通VIP", R.drawable.ic_vip))
            }
        }

        val signEnabled = signInInfo?.config?.enabled == true
        // Shown only when the server config enables sign-in and either ads can show or
        // Utils.isVip(); a missing record shows 0 days.
        if (signEnabled && (AppConfigHelper.canAdShow() || Utils.isVip())) {
            list.add(XieUsbMineItem("签到送VIP", R.drawable.ic_sign_in, "已连续签到${signInInfo?.record?.count ?: 0}天"))
        }
        list.add(XieUsbMineItem(getString(R.string.feedback), R.drawable.ic_feedback))
        list.add(XieUsbMineItem("联系我们", R.drawable.ic_kefu))
        list.add(XieUsbMineItem("注销账号", R.drawable.ic_canncel_user))
        // A new adapter replaces the old one on each call; isVip is handed over for the
        // account-cancel warning.
        binding.rvMenu.adapter = Adapter(requireActivity(), list, isVip)
    }

    private fun handleSignIn(info: ContinuousSignInInfo) {
        // A null last sign-in time becomes 0L, which is not today, so the flow goes on to the
        // dialog.
        if (DateUtils.isToday(info.record?.lastSignInTime ?: 0L)) {
            ToastUtils.show("今日已签到")
            return
        }
        AlertDialog(requireActivity()).setTitle("签到说明")
            .setMessage("通过完整观看视频完成签到，连续签到${info.config?.signInDays}天可获得${String.format(Locale.ENGLISH, "%.2f", info.config?.awardVipDays ?: 0.0)}天VIP奖励。\n\n注意：中途不能中断，否则重新计数。")
            .setPositiveButton("立即签到") {
                AdHelper.showReward(
                    requireActivity(),
                    RewardAdOption().apply {
                        loadingMask = LoadingDialog(requireActivity())
                        forceShow = true
                        // forceShow and ignoreLimit make the reward ad play here even where normal
                        // display rules would hold it back.
                        ignoreLimit = true  // 签到特殊对待，忽略广告展示次数限制
                        this.listener = object : RewardAdListener {
                            override fun onCreate(ad: IAd) {

                            }

                            override fun onRewardArrived(ad: IAd) {
                                // The sign-in request is sent only after the reward arrives. The
                                // ad is destroyed right after the request is sent, without waiting
                                // for its reply.
                                Api.instance()
                                    .signIn(object : RespDataCallback<ContinuousSignInResult> {
                                        override fun onResponse(
                                            success: Boolean,
                                            code: Int,
                                            msg: String,
                                            result: ContinuousSignInResult?
                                        ) {
                                            if (success) {
                                                // An award resets the streak, and updateState(true)
                                                // forces a user-info refetch so the new VIP expiry
                                                // shows. A plain success only toasts.
                                                if (result?.awarded == true) {
                                                    AlertDialog(requireActivity())
                                                        .setMessage("恭喜你，你已获得VIP天数奖励，签到天数已重置。")
                                                        .setPositiveButton("知道了", null)
                                                        .show()
                                                    updateState(true)
                                                } else {
                                                    ToastUtils.show("签到成功")
                                                }
                                            } else {
                                                ToastUtils.showError("签到失败，$msg")
                                            }
                                        }

                                    })
                                ad.destroy()
                            }

                            override fun onSkip(ad: IAd) {
                                // Each failure path toasts its reason and destroys the ad; no
                                // sign-in request is made.
                                ToastUtils.showError("签到失败，未看完视频")
                                ad.destroy()
                            }

                            override fun onVideoError(ad: IAd) {
                                ToastUtils.showError("签到失败，视频播放失败")
                                ad.destroy()
                            }

                            override fun onLoadFail(ad: IAd?) {
                                ToastUtils.showError("签到失败，视频拉取失败")
                                // The load-fail callback may have no ad object, hence the safe
                                // call.
                                ad?.destroy()
                            }
                        }
                    }
                )
            }
            .setNegativeButton("取消", null)
            .show()
    }

    /**
     * Inner, so clicks can reach viewModel, signInInfo and handleSignIn of the fragment.
     */
    private inner class Adapter(
        private val activity: Activity,
        val list: List<XieUsbMineItem>,
        private val isVip: Boolean
    ) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.ivIcon.setImageResource(item.resId)
            // The divider is hidden only under the last row.
            holder.itemBinding.showDivider = position != list.size - 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = XieUsbMineItemBinding.inflate(activity.layoutInflater, parent, false)
            // Set once per holder but reads binding.item at click time, so recycled rows dispatch
            // on their current title. Titles must match the strings used when building the list
            // exactly; feedback compares against the same string resource.
            binding.root.setOnClickListener {
                when (binding.item!!.title) {
                    "开通VIP" -> Utils.startActivity(activity, Intent(activity, OpenVipActivity::class.java))
                    "续费VIP" -> Utils.startActivity(activity, Intent(activity, OpenVipActivity::class.java))
                    activity.getString(R.string.feedback) -> Utils.startActivity(
                        activity,
                        Intent(activity, XieUsbFeedbackActivity::class.java)
                    )
                    "注销账号" -> {
                        // Cancelling takes two confirmations before viewModel.cancelAccount runs,
                        // and the warning mentions losing VIP only when isVip was true at build
                        // time.
                        val msg = if (isVip) "账号注销将清除您的所有数据，包括回收您已开通的VIP，这是一个不可逆的操作！"
                        else "账号注销将清除您的所有数据，这是一个不可逆的操作！"
                        AlertDialog(activity).setTitle("警告").setMessage(msg)
                            .setPositiveButton("注销") {
                                AlertDialog(activity).setMessage("请再次确认是否注销账号")
                                    .setPositiveButton("确认注销") {
                                        viewModel.cancelAccount()
                                    }
                                    .setNegativeButton("取消", null)
                                    .show()
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                    "联系我们" -> {
                        XieUsbCustomerServiceDialog(activity).show()
                    }
                    "签到送VIP" -> {
                        // Reads signInInfo at click time, which may be newer than when the list
                        // was built.
                        if (signInInfo != null) {
                            handleSignIn(signInInfo!!)
                        }
                    }
                }
            }
            return ViewHolder(binding)
        }

    }

    /**
     * Keeps the item binding so bind and click code can reach the row's views and bound item.
     */
    private class ViewHolder(val itemBinding: XieUsbMineItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
