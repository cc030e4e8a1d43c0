/*
 * Runs the login screen with five third-party platforms and an email option. A platform is enabled
 * only when the cached AppUniversal holds an app key for its name. A tap, allowed only after
 * consent, shows a dialog and reuses or replaces the single AbstractLogin. That handler reports
 * back through the LoginListener methods, and each success is forwarded to the matching Api call.
 * The shared callback caches the LoginVO, sets RESULT_OK and finishes. Email login runs as a child
 * activity whose RESULT_OK is passed up the same way.
 */
package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import cn.wandersnail.commons.util.LogUtil
import cn.wandersnail.commons.util.ToastUtil
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.uicommon.InternalDataBindingActivity
import cn.wandersnail.internal.uicommon.databinding.LoginActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog

class LoginActivity : InternalDataBindingActivity<LoginViewModel, LoginActivityBinding>(), LoginListener {
    /**
     * The dialog is lazy, so it is built on first use rather than before the activity exists.
     */
    private val loadDialog by lazy { LoadDialog(this) }
    /**
     * At most one platform handler is held. It is replaced when a different platform is tapped and
     * destroyed in onDestroy.
     */
    private var login: AbstractLogin? = null

    override fun useLightMode(): Boolean {
        return true
    }

    /**
     * This does a linear scan of the cached openPlatformApps and returns the appKey of the first
     * entry whose platform matches. For example, "QQ" against entries [WeiXin, QQ] yields the QQ
     * entry's key. It returns null when nothing is cached, the list is null or no entry matches.
     */
    private fun getAppKey(platform:String): String?{
        val cache = Api.cache().get(AppUniversal::class.java)
        cache?.openPlatformApps?.forEach {
            if (it.platform == platform) {
                return it.appKey
            }
        }
        return null
    }

    override fun getViewBindingClass(): Class<LoginActivityBinding> {
        return LoginActivityBinding::class.java
    }

    override fun getViewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    /**
     * A fresh callback is built for each of the five platform success paths, so they all end the
     * same way.
     */
    private fun getLoginCallback(): RespDataCallback<LoginVO>{
        return object : RespDataCallback<LoginVO> {
            override fun onResponse(success: Boolean, code: Int, msg: String, vo: LoginVO?) {
                // The dialog shown on the tap stays up through platform auth and this server call,
                // and it is closed here in both branches.
                loadDialog.dismiss()
                if (success) {
                    // A successful response with a null vo still sets RESULT_OK, just without
                    // caching anything.
                    if (vo != null) {
                        Api.cache().cache(vo)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    LogUtil.e("LoginActivity", "login fail：code = $code，msg = $msg")
                    ToastUtil.show(msg)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        val qqKey = getAppKey("QQ")
        val weiXinKey = getAppKey("WeiXin")
        val weiBoKey = getAppKey("WeiBo")
        val douYinKey = getAppKey("DouYin")
        val baiduKey = getAppKey("BaiDu")

        // These extras come from the caller and only decide whether the policy and agreement links
        // are shown.
        val policyUrl = intent.getStringExtra("privacy_policy_url")
        val agreementUrl = intent.getStringExtra("user_agreement_url")
        viewModel.showPolicy.value = !policyUrl.isNullOrEmpty()
        viewModel.showAgreement.value = !agreementUrl.isNullOrEmpty()
        // Email login is offered unless the caller passes false explicitly.
        viewModel.supportEmail.value = intent.getBooleanExtra(EXTRA_SUPPORT_EMAIL, true)

        // Each flag is true only when getAppKey returned a non-null, non-empty key for that
        // platform name.
        viewModel.updateQQSupported(!qqKey.isNullOrEmpty())
        viewModel.updateWeiBoSupported(!weiBoKey.isNullOrEmpty())
        viewModel.updateWeiXinSupported(!weiXinKey.isNullOrEmpty())
        viewModel.updateDouYinSupported(!douYinKey.isNullOrEmpty())
        viewModel.updateBaiDuSupported(!baiduKey.isNullOrEmpty())

        binding.tvQq.setOnClickListener {
            // Every entry button is gated on the consent flag. Without consent only a toast
            // appears, and no handler is created or replaced.
            if (viewModel.agree.value!!) {
                loadDialog.show()
                // The current handler is reused if it is already this type, otherwise the old one
                // is destroyed first. For example, tapping QQ twice keeps one QQLogin, while
                // tapping QQ then WeiBo destroys the QQLogin before creating the WeiBoLogin.
                if (login !is QQLogin) {
                    login?.destroy()
                    login = QQLogin(this, qqKey!!)
                }
                // The activity is passed both as host and as LoginListener, so the outcome returns
                // via on*Success, onCancel, onError or onAppNotInstall.
                login!!.login(this, this)
            }else{
                ToastUtil.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.tvWeiBo.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is WeiBoLogin) {
                    login?.destroy()
                    login = WeiBoLogin(this, weiBoKey!!)
                }
                login!!.login(this, this)
            }else{
                ToastUtil.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.tvWeiXin.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is WeiXinLogin) {
                    login?.destroy()
                    login = WeiXinLogin(this, weiXinKey!!)
                }
                login!!.login(this, this)
            }else{
                ToastUtil.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.tvDouYin.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is DouYinLogin) {
                    login?.destroy()
                    login = DouYinLogin(this, douYinKey!!)
                }
                login!!.login(this, this)
            }else{
                ToastUtil.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.tvBaiDu.setOnClickListener {
            if (viewModel.agree.value!!) {
                loadDialog.show()
                if (login !is BaiDuLogin) {
                    login?.destroy()
                    login = BaiDuLogin(this, baiduKey!!)
                }
                login!!.login(this, this)
            }else{
                ToastUtil.show("请先阅读并同意我们的隐私政策")
            }
        }

        // This is registered inside onCreate because the Activity Result API requires registration
        // before the activity reaches STARTED.
        val loginResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            // Only a successful email login closes this screen with RESULT_OK. A cancelled child
            // leaves the user here to pick another method.
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        binding.btnEmailLogin.setOnClickListener {
            if (viewModel.agree.value!!){
                loginResult.launch(Intent(this, EmailLoginActivity::class.java))
            }else{
                ToastUtil.show("请先阅读并同意我们的隐私政策")
            }
        }
        binding.ivClose.setOnClickListener{
            finish()
        }
    }

    /**
     * Every result that reaches this override is also handed to the current platform handler, if
     * any.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        login?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        login?.destroy()
    }

    /**
     * Like onCancel and onError, this ends a tap's flow, so it must dismiss the dialog that the
     * tap showed.
     */
    override fun onAppNotInstall(msg: String) {
        loadDialog.dismiss()
        ToastUtil.show(msg)
    }

    /**
     * A platform-side success only produces a request. The dialog stays up until the server
     * responds in getLoginCallback.
     */
    override fun onBaiDuSuccess(req: BaiDuLoginReq) {
        Api.instance().loginByBaiDu(req, getLoginCallback())
    }

    override fun onCancel() {
        loadDialog.dismiss()
        ToastUtil.show("登录取消")
    }

    override fun onDouYinSuccess(req: DouYinLoginReq) {
        Api.instance().loginByDouYin(req, getLoginCallback())
    }

    /**
     * The code and message go to the log, while the user sees only a generic toast.
     */
    override fun onError(code: Int, msg: String?) {
        loadDialog.dismiss()
        LogUtil.e("LoginActivity", "login onError：code = $code，msg = $msg")
        ToastUtil.show("登录失败")
    }

    override fun onQQSuccess(req: TencentLoginReq) {
        Api.instance().loginByQQ(req, getLoginCallback())
    }

    override fun onWeiBoSuccess(req: WeiBoLoginReq) {
        Api.instance().loginByWeiBo(req, getLoginCallback())
    }

    override fun onWeiXinSuccess(req: TencentLoginReq) {
        Api.instance().loginByWeiXin(req, getLoginCallback())
    }

    companion object {
        /**
         * This is the intent extra key read in onCreate. A missing extra defaults to showing email
         * login.
         */
        const val EXTRA_SUPPORT_EMAIL = "support_email"
    }
}
