/*
 * Builds the invite-a-friend screen by wiring the share, copy and record buttons, while
 * InviteFriendViewModel loads and holds the invite data the layout binds to. Sharing is turned on
 * only when the app config gives both a share URL and a "WeiXin" open-platform app key. In that
 * case noShareUrl is cleared and the share button sends a web-page message through the WXAPI.
 * Opening the screen also stores a shown flag in MMKV for the cached user.
 */
package cn.galrarex.usbdebug.ui.invicode

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import cn.wandersnail.commons.util.ClipboardUtils
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.InviteFriendActivityBinding
import cn.galrarex.usbdebug.model.AppConfigHelper
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import cn.galrarex.usbdebug.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class InviteFriendActivity : XieUsbBaseBindingActivity<InviteFriendViewModel, InviteFriendActivityBinding>() {
    override fun getLayoutId() = R.layout.invite_friend_activity
    override fun getViewModelClass() = InviteFriendViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        //初始化数据
        val shareUrl =
            AppConfigHelper.getAppConfig()?.universal?.shareUrl
        if (!shareUrl.isNullOrEmpty()) {
            // Takes the first configured platform entry whose name is exactly "WeiXin". With no
            // match the key is null, and the share button gets no listener.
            val appKey = AppConfigHelper.getAppConfig()?.universal?.openPlatformApps?.firstOrNull { "WeiXin" == it.platform }?.appKey
            if (!appKey.isNullOrEmpty()) {
                //微信开放平台
                val api = WXAPIFactory.createWXAPI(this, appKey, true)
                viewModel.noShareUrl.value = false
                binding.btnShare.setOnClickListener {
                    val webPage = WXWebpageObject()
                    webPage.webpageUrl = AppConfigHelper.getAppConfig()!!.universal!!.shareUrl!!
                    val msg = WXMediaMessage(webPage)
                    msg.title = "超强BLE蓝牙调试工具"
                    msg.description = "一款为BLE蓝牙相关开发人员量身定制的APP，大大提高工作效率，简洁易用"
                    // The logo is decoded again on every tap and attached as the message
                    // thumbnail.
                    val thumb = BitmapFactory.decodeResource(
                        resources,
                        R.drawable.logo
                    )
                    msg.setThumbImage(thumb)
                    val req = SendMessageToWX.Req()
                    // The transaction id is the prefix plus whole seconds since the epoch, so
                    // 12345678 ms gives "share_webpage_12345".
                    req.transaction = "share_webpage_" + System.currentTimeMillis() / 1000
                    req.message = msg
                    api.sendReq(req)
                }
            }
        }
        binding.btnCopy.setOnClickListener {
            // Nothing to copy until the invite code has loaded; the value starts unset.
            val code = viewModel.code.value ?: return@setOnClickListener
            ClipboardUtils.copy(this, "邀请码", code)
            ToastUtils.showShort("邀请码已复制到剪贴板")
        }
        binding.tvInviteRecords.setOnClickListener {
            Utils.startActivity(this, Intent(this, InviteRecordActivity::class.java))
        }
        binding.tvAwardRecords.setOnClickListener {
            Utils.startActivity(this, Intent(this, InviteAwardRecordActivity::class.java))
        }

        val userInfo = Api.cache().get(UserDetailInfo::class.java)
        // The user id is appended to a fixed prefix, so the shown flag is stored separately for
        // each cached user.
        MyApplication.getMMKV().encode("invite_friend_page_shown" + userInfo?.id, true)
    }
}
