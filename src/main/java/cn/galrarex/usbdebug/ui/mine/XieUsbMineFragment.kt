/*
 * Builds the account panel shown in a slide. It reads the cached login and VIP details, asks the
 * server for user info at most every half hour, and fills a menu whose rows open VIP purchase,
 * feedback, customer service or a two-step account deletion. onResume fetches the paid-user count
 * into payCount and then calls updateState, which sets the avatar and nickname and rebuilds the
 * menu adapter from scratch. The ViewModel's LiveData carries the nickname, the VIP label and a
 * loading flag that this fragment turns into a load dialog. Requests to close the slide or hide
 * ads go out as EventBus string events.
 */
package cn.galrarex.usbdebug.ui.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.XieUsbMineFragmentBinding
import cn.galrarex.usbdebug.databinding.XieUsbMineItemBinding
import cn.galrarex.usbdebug.entity.XieUsbMineItem
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingFragment
import cn.galrarex.usbdebug.ui.feedback.XieUsbFeedbackActivity
import cn.galrarex.usbdebug.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus

class XieUsbMineFragment : XieUsbBaseBindingFragment<XieUsbMineViewModel, XieUsbMineFragmentBinding>() {
    /**
     * Built on first use, so the dialog is created only when loading first emits, and it is tied
     * to the fragment's activity.
     */
    private val loadDialog by lazy { LoadDialog(requireActivity()) }
    override val layoutId: Int
        get() = R.layout.xie_usb_mine_fragment
    override val viewModelClass: Class<XieUsbMineViewModel>
        get() = XieUsbMineViewModel::class.java
    /**
     * Number of users who have paid, as last reported by queryPayCount; it stays zero until the
     * first successful reply, and while zero the VIP row shows no count.
     */
    private var payCount = 0L

    override fun onResume() {
        super.onResume()
        // When login is still required, nothing is queried and updateState is not called from
        // here, so the panel keeps what it showed before.
        if (!Api.instance().isLoginRequired) {
            Api.instance().queryPayCount(null, object : RespDataCallback<Long> {
                override fun onResponse(success: Boolean, code: Int, msg: String, data: Long?) {
                    if (success && data != null) {
                        payCount = data
                    }
                    // This runs even when the query fails, so the earlier payCount is kept. It is
                    // skipped once the view is gone; the next resume queries again.
                    if (view != null) updateState()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout the ViewModel so the nickname and vipState LiveData can be bound there.
        binding.viewModel = viewModel
        binding.ivClose.setOnClickListener { EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_CLOSE_MINE_SLIDE") }
        binding.rvMenu.layoutManager = LinearLayoutManager(requireContext())
        binding.btnLogout.setOnClickListener {
            viewModel.logout()
        }
        // Tied to viewLifecycleOwner so the observer goes away with the view; any value other than
        // true, including null, dismisses the dialog.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) {
                loadDialog.show()
            } else {
                loadDialog.dismiss()
            }
        }
    }

    /**
     * Must run only while the view exists, since it uses binding and requireContext; onResume
     * checks view before calling it.
     */
    fun updateState() {
        val loginData = Api.cache().get(LoginVO::class.java)
        // With no cached login, the avatar and nickname keep their previous values.
        loginData?.userInfo?.let {
            if (it.figureUrl?.isNotEmpty() == true) {
                Glide.with(requireContext()).load(it.figureUrl).into(binding.ivAvatar)
            }
            viewModel.nickname.value = it.nickname
        }

        val detailInfo = Api.cache().get(UserDetailInfo::class.java)?.vipInfo

        // Comes from cached data before any network reply, and the menu below uses this value. An
        // expiry one minute ahead gives 60000 > 0, so true; a missing expiry counts as 0 and gives
        // false.
        var vip = (detailInfo?.expirationTime?.time ?: 0L) - System.currentTimeMillis() > 0

        // Example for needUpdate: a fetch 20 minutes ago gives 1,200,000 ms, which is not above
        // 1,800,000, so false. A key that was never stored reads back as 0, which makes the gap
        // huge and the flag true.
        val lastGetTime = MyApplication.getMMKV().decodeLong("last_get_user_info_millis")
        //超过半小时获取一次，防止频繁获取
        val needUpdate = (System.currentTimeMillis() - lastGetTime) > 30 * 60 * 1000
        Api.instance().getUserInfo(needUpdate, object : RespDataCallback<UserDetailInfo> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: UserDetailInfo?) {
                // The time is saved as soon as a reply arrives, whether or not it succeeded, so
                // after a failed fetch needUpdate stays false for another half hour.
                if (needUpdate) {
                    MyApplication.getMMKV().encode("last_get_user_info_millis", System.currentTimeMillis())
                }
                if (success) {
                    val vipInfo = data?.vipInfo
                    val vipExpirationTimeMillis = vipInfo?.expirationTime?.time ?: 0L
                    // Uses the freshly returned expiry rather than the cached one. The date is
                    // shown only when the user was VIP by cache or paying is enabled, and the
                    // fresh expiry is still in the future.
                    if ((vip || AppConfigHelper.canPay()) && vipExpirationTimeMillis - System.currentTimeMillis() > 0) {
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                        val expirationTimeText = format.format(vipExpirationTimeMillis)
                        viewModel.vipState.value = "VIP于$expirationTimeText" + "到期"
                        binding.tvVipState.setTextColor(Color.parseColor("#FFBB12"))
                        EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_CLOSE_ALL_ADS")
                    } else {
                        // Without an active VIP, the upsell text wins when paying and ads are both
                        // allowed. Otherwise the login type picks the label, and an unknown or
                        // missing type leaves it empty.
                        viewModel.vipState.value = if (AppConfigHelper.canPay() && AppConfigHelper.canAdShow()) {
                            "开通VIP可去广告"
                        } else when (loginData?.loginType) {
                            "微博" -> "微博登录"
                            "QQ" -> "QQ登录"
                            "微信" -> "微信登录"
                            "抖音" -> "抖音登录"
                            "百度" -> "百度登录"
                            "邮箱" -> "邮箱登录"
                            else -> ""
                        }
                        binding.tvVipState.setTextColor(Color.parseColor("#80FFFFFF"))
                    }
                    EventBus.getDefault().post("cn.zengfs.netdebugger.ACTION_ON_USER_INFO_GOT")
                } else {
                    // A failed fetch closes the slide only when the API now reports that login is
                    // required; other failures leave the panel as it is.
                    if (Api.instance().isLoginRequired) {
                        EventBus.getDefault().post("cn.galrarex.usbdebug.ACTION_CLOSE_MINE_SLIDE")
                    }
                }
            }
        })

        // The list is rebuilt and a new adapter is set on every call, so changes to payCount and
        // vip show after each resume.
        val list = arrayListOf<XieUsbMineItem>()
        if (AppConfigHelper.canPay()) {
            if (payCount > 0) {
                // The click handler matches these same title strings, so renaming one here needs
                // the same change there.
                list.add(XieUsbMineItem(if (vip) "续费VIP" else "开通VIP", R.drawable.ic_vip, "已有${payCount}人开通"))
            } else {
                list.add(XieUsbMineItem(if (vip) "续费VIP" else "开通VIP", R.drawable.ic_vip))
            }
        }
        list.add(XieUsbMineItem(getString(R.string.feedback), R.drawable.ic_feedback))
        list.add(XieUsbMineItem("联系我们", R.drawable.ic_kefu))
        list.add(XieUsbMineItem("注销账号", R.drawable.ic_canncel_user))
        binding.rvMenu.adapter = Adapter(requireActivity(), list, vip)
    }

    private class ViewHolder(val itemBinding: XieUsbMineItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * isVip comes from the cached check in updateState and only changes the text of the deletion
     * warning.
     */
    private inner class Adapter(private val activity: Activity, val list: List<XieUsbMineItem>, private val isVip: Boolean) : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.ivIcon.setImageResource(item.resId)
            // Draws a divider under every row except the last; with a single item, no divider is
            // shown.
            holder.itemBinding.showDivider = position != list.size - 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = XieUsbMineItemBinding.inflate(activity.layoutInflater, parent, false)
            binding.root.setOnClickListener {
                // item is set in onBindViewHolder, so a click depends on the row having been
                // bound. The title text alone decides which action runs.
                val item = binding.item!!
                when (item.title) {
                    "开通VIP", "续费VIP" -> Utils.startActivity(activity, Intent(activity, OpenVipActivity::class.java))
                    activity.getString(R.string.feedback) -> Utils.startActivity(activity, Intent(activity, XieUsbFeedbackActivity::class.java))
                    "注销账号" -> {
                        val msg = if (isVip) {
                            "账号注销将清除您的所有数据，包括回收您已开通的VIP，这是一个不可逆的操作！"
                        } else {
                            "账号注销将清除您的所有数据，这是一个不可逆的操作！"
                        }
                        // Deletion asks twice: the first dialog's positive button opens a second
                        // dialog, and only that second confirmation calls cancelAccount.
                        MessageDialog(activity).setTitle("警告").setMessage(msg).setPositiveButton("注销") {
                            MessageDialog(activity).setMessage("请再次确认是否注销账号").setPositiveButton("确认注销") {
                                viewModel.cancelAccount()
                            }.setNegativeButton("取消", null).show()
                        }.setNegativeButton("取消", null).show()
                    }
                    "联系我们" -> {
                        XieUsbCustomerServiceDialog(activity).show()
                    }
                }
            }
            return ViewHolder(binding)
        }
    }
}
