// Stand-in for the maker's backend facade cn.wandersnail.internal.api (its cloud is not served): called members only, doing the work on local state in the app's SharedPreferences.
package cn.wandersnail.internal.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.callback.SimpleRespCallback
import cn.wandersnail.internal.api.entity.InitResult
import cn.wandersnail.internal.api.entity.req.BaiDuLoginReq
import cn.wandersnail.internal.api.entity.req.DouYinLoginReq
import cn.wandersnail.internal.api.entity.req.EmailLoginReq
import cn.wandersnail.internal.api.entity.req.EmailRegisterReq
import cn.wandersnail.internal.api.entity.req.TencentLoginReq
import cn.wandersnail.internal.api.entity.req.WeiBoLoginReq
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.BenefitPackage
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInInfo
import cn.wandersnail.internal.api.entity.resp.ContinuousSignInResult
import cn.wandersnail.internal.api.entity.resp.LoginVO
import cn.wandersnail.internal.api.entity.resp.Message
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecord
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem
import cn.wandersnail.internal.api.entity.resp.RegisterInviteInfo
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.wandersnail.internal.api.entity.resp.ScoreSubmittedRecord
import cn.wandersnail.internal.api.entity.resp.UserDetailInfo
import cn.wandersnail.internal.api.entity.resp.WXPayOrderResult
import cn.wandersnail.internal.entity.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.tencent.mmkv.MMKV
import k.InitConfig
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

/**
 * The backend. Every call does its work at once on the stand-in's state (accounts, VIP, sign-in,
 * invites, benefit packages, orders, ...), saves it, and answers on the main thread as a network
 * client would. What it serves (switches, recommended apps, app keys, goods, award days,
 * messages) comes from api_config.json beside it. Orders stay UNPAID; licences are refused.
 */
class Api private constructor() {
    private class Account {
        var id = ""
        var email: String? = null
        var password: String? = null
        var identityType = "email"
        var identifier = ""
        var nickname: String? = null
        var loginType = "邮箱"
        var vipExpire = 0L
        var signCount = 0
        var lastSignIn = 0L
        var inviteCode = ""
        var invitedBy: String? = null
        var invites = ArrayList<RegisterInviteRecord>()
        var awards = ArrayList<RegisterInviteAwardRecordItem>()
        var packages = ArrayList<Pack>()
        var scores = ArrayList<ScoreSubmittedRecord>()
    }

    private class Pack {
        var id = 0
        var type = BenefitPackage.TYPE_VIP
        var name: String? = null
        var detail: String? = null
        var canTransfer = true
        var vipDays = 0f
        var createTime = 0L
        var validDays = 365L
    }

    private class Order {
        var orderId = ""
        var userId = ""
        var goodsId = 0
        var quantity = 1
        var payMethod = ""
        var devIds: String? = null
        var status = "UNPAID"
    }

    private class State {
        var nextId = 10001L
        var nextPackId = 1
        var session: String? = null
        var accounts = ArrayList<Account>()
        var codes = HashMap<String, String>()
        var orders = ArrayList<Order>()
        var feedback = ArrayList<String>()
        var device: Map<String, String>? = null
    }

    private class Geo {
        var province: String? = null
        var city: String? = null
    }

    private class Pay {
        var wxPartnerId: String? = null
        var h5PayUrl: String? = null
        var returnUrl: String? = null
    }

    private class Config {
        var appConfig: AppConfig? = null
        var ipGeo: Geo? = null
        var pay: Pay? = null
        var goods: List<AppGoods>? = null
        var signIn: ContinuousSignInInfo.Config? = null
        var invite: RegisterInviteInfo? = null
        var newUserBenefitPackages: List<Pack>? = null
        var messages: List<Message>? = null
    }

    private class Refusal(val code: Int, msg: String) : Exception(msg)

    private var app: Application? = null
    private var config: InitConfig? = null
    private var prefs: SharedPreferences? = null
    private var state = State()
    private val cfg: Config = Api::class.java.getResourceAsStream("api_config.json")!!.reader().use {
        gson.fromJson(it, Config::class.java)
    }
    private val random = Random()

    /** Loads the saved state of this app (so it outlives a process) and the init data. */
    fun initialize(app: Application, apiKey: String, config: InitConfig): InitResult = synchronized(this) {
        this.app = app
        this.config = config
        prefs = app.getSharedPreferences("api_stand_in", Context.MODE_PRIVATE)
        state = prefs!!.getString("state", null)?.let { gson.fromJson(it, State::class.java) } ?: State()
        cache.load(app)
        cache.cache(copy(cfg.appConfig?.universal, AppUniversal::class.java))
        Log.d("Api", "initialized for ${app.packageName}, key $apiKey, log ${config.logEnabled()}")
        InitResult.SUCCESS
    }

    val isLoginRequired: Boolean
        get() = synchronized(this) { state.accounts.none { it.id == state.session } }

    val mmkv: MMKV
        get() = config?.getMMKV() ?: MMKV.defaultMMKV()

    /**
     * The location is whatever api_config.json holds, so every device and network gets the same
     * province and city. Nothing is looked up from the caller's IP address.
     */
    val ipGeoProvince: String?
        get() = cfg.ipGeo?.province

    val ipGeoCity: String?
        get() = cfg.ipGeo?.city

    val ipGeoAddress: String
        get() = (ipGeoProvince ?: "") + (ipGeoCity ?: "")

    /**
     * The device details stay in the saved local state and are sent nowhere.
     */
    fun uploadDeviceInfo(activity: Activity) {
        synchronized(this) {
            state.device = mapOf("package" to activity.packageName, "brand" to Build.BRAND, "model" to Build.MODEL, "sdk" to Build.VERSION.SDK_INT.toString())
            save()
        }
    }

    /**
     * force is ignored here: each call copies the init data from api_config.json again, whether or
     * not it is already cached.
     */
    fun queryInitData(force: Boolean, callback: RespDataCallback<AppUniversal>?) = data(callback) {
        copy(cfg.appConfig?.universal, AppUniversal::class.java)?.also { cache.cache(it) } ?: fail(500, "无初始化数据")
    }

    fun getAppConfig(callback: RespDataCallback<AppConfig>?) = data(callback) {
        copy(cfg.appConfig, AppConfig::class.java)?.also { cache.cache(it.universal) } ?: fail(500, "无应用配置")
    }

    // ---------------- accounts ----------------

    /** The code is kept here (there is no mail server); a test reads it with [lastVerifyCode]. */
    fun requestEmailVerifyCode(email: String, purpose: String, callback: SimpleRespCallback?) = simple(callback) {
        if (!email.contains("@")) fail(400, "邮箱格式不正确")
        state.codes[email.trim().lowercase(Locale.ENGLISH)] = String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000))
        Log.d("Api", "verify code sent to $email: $purpose")
    }

    fun registerByEmail(req: EmailRegisterReq, callback: SimpleRespCallback?) = simple(callback) {
        val email = emailOf(req.email)
        if (state.accounts.any { it.email == email }) fail(400, "该邮箱已注册")
        useCode(email, req.code)
        newAccount("email", email, "邮箱").password = hash(req.password)
    }

    fun resetPasswordByEmail(req: EmailRegisterReq, callback: SimpleRespCallback?) = simple(callback) {
        val email = emailOf(req.email)
        val account = state.accounts.find { it.email == email } ?: fail(404, "该邮箱未注册")
        useCode(email, req.code)
        account.password = hash(req.password)
    }

    fun loginByEmail(req: EmailLoginReq, callback: RespDataCallback<LoginVO>?) = data(callback) {
        val account = state.accounts.find { it.email == emailOf(req.email) } ?: fail(404, "账号不存在")
        if (account.password != hash(req.password)) fail(400, "密码错误")
        startSession(account)
    }

    /**
     * Any non-empty openId is accepted as-is, with no call to the QQ, WeChat, Weibo, Douyin or
     * Baidu servers to check it. The first login with a new openId creates the account.
     */
    fun loginByQQ(req: TencentLoginReq, callback: RespDataCallback<LoginVO>?) = loginBy("qq", "QQ", req.openId, callback)

    fun loginByWeiXin(req: TencentLoginReq, callback: RespDataCallback<LoginVO>?) = loginBy("weixin", "微信", req.openId, callback)

    fun loginByWeiBo(req: WeiBoLoginReq, callback: RespDataCallback<LoginVO>?) = loginBy("weibo", "微博", req.openId, callback)

    fun loginByDouYin(req: DouYinLoginReq, callback: RespDataCallback<LoginVO>?) = loginBy("douyin", "抖音", req.openId, callback)

    fun loginByBaiDu(req: BaiDuLoginReq, callback: RespDataCallback<LoginVO>?) = loginBy("baidu", "百度", req.openId, callback)

    fun logout(callback: SimpleRespCallback?) = simple(callback) {
        endSession()
    }

    fun cancelAccount(callback: SimpleRespCallback?) = simple(callback) {
        state.accounts.remove(me())
        endSession()
    }

    /** Always answers from the current state; the answer is also cached. */
    fun getUserInfo(force: Boolean, callback: RespDataCallback<UserDetailInfo>?) = data(callback) {
        val account = me()
        UserDetailInfo().apply {
            id = account.id
            vipInfo = UserDetailInfo.VipInfo().apply { expirationTime = if (account.vipExpire > 0) Date(account.vipExpire) else null }
        }.also { cache.cache(it) }
    }

    /** Number of users with a paid order (of the goods type, when one is given). */
    fun queryPayCount(goodsType: Int?, callback: RespDataCallback<Long>?) = data(callback) {
        state.orders.filter { it.status == "SUCCESS" && (goodsType == null || goodsOf(it.goodsId)?.type == goodsType) }
            .map { it.userId }.distinct().size.toLong()
    }

    fun submitFeedback(content: String, contact: String?, callback: SimpleRespCallback?) = simple(callback) {
        if (content.isBlank()) fail(400, "反馈内容不能为空")
        state.feedback.add(if (contact.isNullOrBlank()) content else "$content（$contact）")
    }

    // ---------------- sign-in ----------------

    fun getSignInfo(callback: RespDataCallback<ContinuousSignInInfo>?) = data(callback) {
        val account = me()
        ContinuousSignInInfo().apply {
            config = cfg.signIn
            record = ContinuousSignInInfo.Record().apply {
                count = if (day(System.currentTimeMillis()) - day(account.lastSignIn) <= 1) account.signCount else 0
                lastSignInTime = if (account.lastSignIn > 0) account.lastSignIn else null
            }
        }
    }

    /** One a day; the streak's last day awards the configured VIP days and restarts it. */
    fun signIn(callback: RespDataCallback<ContinuousSignInResult>?) = data(callback) {
        val account = me()
        val signIn = cfg.signIn
        if (signIn?.enabled != true) fail(403, "签到活动未开启")
        val now = System.currentTimeMillis()
        val days = day(now) - day(account.lastSignIn)
        if (days == 0L) fail(400, "今日已签到")
        account.signCount = if (days == 1L) account.signCount + 1 else 1
        account.lastSignIn = now
        val awarded = account.signCount >= (signIn.signInDays ?: 1)
        if (awarded) {
            addVip(account, (signIn.awardVipDays ?: 0.0).toFloat())
            account.signCount = 0
        }
        state.accounts.find { it.id == account.invitedBy }?.let { award(it, account, cfg.invite?.inviterSignInBonusVipDays, 2) }
        ContinuousSignInResult().apply { this.awarded = awarded }
    }

    // ---------------- invites ----------------

    fun queryRegisterInviteInfo(callback: RespDataCallback<RegisterInviteInfo>?) = data(callback) {
        val account = me()
        RegisterInviteInfo().apply {
            code = account.inviteCode
            inviterBonusVipDays = cfg.invite?.inviterBonusVipDays
            inviteeBonusVipDays = cfg.invite?.inviteeBonusVipDays
            inviterSignInBonusVipDays = cfg.invite?.inviterSignInBonusVipDays
            records = ArrayList(account.invites)
        }
    }

    /** Records the invitation for both accounts and awards the configured VIP days. */
    fun setRegisterInviteCode(code: String, callback: SimpleRespCallback?) = simple(callback) {
        val account = me()
        val inviter = state.accounts.find { it.inviteCode.equals(code.trim(), true) } ?: fail(404, "邀请码不存在")
        if (inviter === account) fail(400, "不能填写自己的邀请码")
        if (account.invitedBy != null) fail(400, "已填写过邀请码")
        account.invitedBy = inviter.id
        inviter.invites.add(RegisterInviteRecord().apply {
            id = inviter.invites.size + 1L
            userId = account.id
            nickname = nameOf(account)
            pkgName = app?.packageName
            time = System.currentTimeMillis()
        })
        award(inviter, account, cfg.invite?.inviterBonusVipDays, 1)
        addVip(account, cfg.invite?.inviteeBonusVipDays ?: 0f)
    }

    fun getRegisterInviteAwardRecord(callback: RespDataCallback<RegisterInviteAwardRecord>?) = data(callback) {
        val account = me()
        RegisterInviteAwardRecord().apply {
            records = ArrayList(account.awards)
            totalDays = account.awards.map { it.days ?: 0f }.sum()
        }
    }

    // ---------------- benefit packages, score, messages ----------------

    fun queryBenefitPackage(callback: RespDataCallback<List<BenefitPackage>>?) = data(callback) {
        me().packages.map { pack ->
            BenefitPackage().apply {
                id = pack.id
                type = pack.type
                name = pack.name
                detail = pack.detail
                canTransfer = pack.canTransfer
                createTime = Date(pack.createTime)
                expireTime = Date(pack.createTime + pack.validDays * DAY)
            }
        }
    }

    /** Type 1 adds its VIP days; type 2 goes to the licence server, which refuses. */
    fun consumeBenefitPackage(id: Int, devIds: String, callback: SimpleRespCallback?) = simple(callback) {
        val account = me()
        val pack = account.packages.find { it.id == id } ?: fail(404, "权益包不存在")
        if (pack.type == BenefitPackage.TYPE_OFFLINE_USE_LICENSE) fail(403, LICENCE_REFUSED)
        addVip(account, pack.vipDays)
        account.packages.remove(pack)
    }

    fun transferBenefitPackage(id: Int, targetUserId: String, callback: SimpleRespCallback?) = simple(callback) {
        val account = me()
        val pack = account.packages.find { it.id == id } ?: fail(404, "权益包不存在")
        if (!pack.canTransfer) fail(403, "该权益包不可赠送")
        val target = state.accounts.find { it.id == targetUserId } ?: fail(404, "目标用户不存在")
        if (target === account) fail(400, "不能赠送给自己")
        account.packages.remove(pack)
        target.packages.add(pack)
    }

    /** Recorded as in review; one review at a time. */
    fun submitScore(market: String, content: String, callback: SimpleRespCallback?) = simple(callback) {
        val account = me()
        if (account.scores.any { it.status == ScoreSubmittedRecord.STATUS_PROCESSING }) fail(400, "已提交过，正在审核中")
        account.scores.add(ScoreSubmittedRecord().apply {
            createTime = Date()
            updateTime = createTime
            status = ScoreSubmittedRecord.STATUS_PROCESSING
            this.market = market
            clientId = account.id
            commentContent = content
        })
    }

    /** The messages not expired, for every user; each says whom it is for. */
    fun queryMessages(callback: RespDataCallback<List<Message>>?) = data(callback) {
        cfg.messages.orEmpty().filter { (it.expirationTime ?: Long.MAX_VALUE) > System.currentTimeMillis() }
    }

    // ---------------- goods, orders, licence ----------------

    fun getAppGoodsByType(type: Int, callback: RespDataCallback<List<AppGoods>>?) = data(callback) {
        cfg.goods.orEmpty().filter { it.type == type }.mapNotNull { copy(it, AppGoods::class.java) }
    }

    fun placeOrderByAlipay(goodsId: Int, quantity: Int, ext: Map<String, String>, callback: RespDataCallback<OrderData>?) =
        placeOrder("ALIPAY", goodsId, quantity, ext, callback)

    fun placeOrderByWXPay(goodsId: Int, quantity: Int, ext: Map<String, String>, callback: RespDataCallback<OrderData>?) =
        placeOrder("WXPAY", goodsId, quantity, ext, callback)

    fun placeOrderByYunGouOSWXPay(goodsId: Int, quantity: Int, ext: Map<String, String>, callback: RespDataCallback<OrderData>?) =
        placeOrder("YunGouOS-WXPAY", goodsId, quantity, ext, callback)

    fun placeOrderByYunGouOSAlipay(goodsId: Int, quantity: Int, ext: Map<String, String>, callback: RespDataCallback<OrderData>?) =
        placeOrder("YunGouOS-ALIPAY", goodsId, quantity, ext, callback)

    fun placeOrderByXunhuAlipay(goodsId: Int, quantity: Int, ext: Map<String, String>, callback: RespDataCallback<OrderData>?) =
        placeOrder("XunhuPay-ALIPAY", goodsId, quantity, ext, callback)

    /** UNPAID until paid (only [markOrderPaid] pays), or NOT_EXIST. */
    fun queryOrderStatus(orderId: String, callback: RespDataCallback<String>?) = data(callback) {
        state.orders.find { it.orderId == orderId }?.status ?: "NOT_EXIST"
    }

    /** The licence server refuses every request. */
    fun getOfflineUseLicense(devIds: String, callback: RespDataCallback<OfflineUseLicense>?) = data<OfflineUseLicense>(callback) {
        fail(403, LICENCE_REFUSED)
    }

    // ---------------- test-only hooks ----------------

    /** Test-only: the last verify code sent to [email]. */
    fun lastVerifyCode(email: String): String? = synchronized(this) { state.codes[email.trim().lowercase(Locale.ENGLISH)] }

    /** Test-only: marks an order paid (VIP goods add their days); false when there is no such order. */
    fun markOrderPaid(orderId: String): Boolean = synchronized(this) {
        val order = state.orders.find { it.orderId == orderId } ?: return false
        order.status = "SUCCESS"
        val goods = goodsOf(order.goodsId)
        state.accounts.find { it.id == order.userId }?.let { addVip(it, (goods?.vipDays ?: 0f) * order.quantity) }
        save()
        true
    }

    /** Test-only: the last feedback received. */
    fun lastFeedback(): String? = synchronized(this) { state.feedback.lastOrNull() }

    // ---------------- the work ----------------

    private fun placeOrder(method: String, goodsId: Int, quantity: Int, ext: Map<String, String>, callback: RespDataCallback<OrderData>?) = data(callback) {
        val account = me()
        val goods = goodsOf(goodsId) ?: fail(404, "商品不存在")
        if (goods.type == BenefitPackage.TYPE_OFFLINE_USE_LICENSE && ext["devIds"].isNullOrBlank()) fail(400, "缺少设备ID")
        val order = Order().apply {
            orderId = String.format(Locale.ENGLISH, "%d%04d", System.currentTimeMillis(), state.orders.size + 1)
            userId = account.id
            this.goodsId = goodsId
            this.quantity = quantity
            payMethod = method
            devIds = ext["devIds"]
        }
        state.orders.add(order)
        val amount = String.format(Locale.ENGLISH, "%.2f", (goods.price ?: 0f) * quantity)
        OrderData().apply {
            orderId = order.orderId
            payMethod = method
            when (method) {
                "WXPAY" -> paymentData = gson.toJson(WXPayOrderResult().apply {
                    appId = cfg.appConfig?.universal?.openPlatformApps?.find { it.platform == "WeiXin" }?.appKey
                    partnerId = cfg.pay?.wxPartnerId
                    prepayId = "wx" + order.orderId
                    packageValue = "Sign=WXPay"
                    nonceStr = hash(order.orderId + random.nextLong()).substring(0, 32)
                    timeStamp = (System.currentTimeMillis() / 1000).toString()
                    sign = hash("$appId$partnerId$prepayId$packageValue$nonceStr$timeStamp").uppercase(Locale.ENGLISH)
                })
                "ALIPAY", "YunGouOS-ALIPAY" -> paymentData = "out_trade_no=${order.orderId}&total_amount=$amount&subject=${goods.name}"
                else -> {
                    // The H5 payment address and return address come from api_config.json with the
                    // order appended. Paying there does not change the order here; only
                    // markOrderPaid does.
                    paymentData = "${cfg.pay?.h5PayUrl}?orderId=${order.orderId}&amount=$amount"
                    returnUrl = cfg.pay?.returnUrl
                    isH5 = true
                }
            }
        }
    }

    private fun loginBy(type: String, loginType: String, openId: String?, callback: RespDataCallback<LoginVO>?) = data(callback) {
        if (openId.isNullOrEmpty()) fail(400, "授权信息无效")
        startSession(state.accounts.find { it.identityType == type && it.identifier == openId } ?: newAccount(type, openId, loginType))
    }

    private fun newAccount(type: String, identifier: String, loginType: String) = Account().apply {
        val n = state.nextId++
        id = n.toString()
        identityType = type
        this.identifier = identifier
        this.loginType = loginType
        if (type == "email") email = identifier
        inviteCode = n.toString(36).uppercase(Locale.ENGLISH).padStart(6, '0')
        cfg.newUserBenefitPackages.orEmpty().forEach {
            packages.add(copy(it, Pack::class.java)!!.also { pack ->
                pack.id = state.nextPackId++
                pack.createTime = System.currentTimeMillis()
            })
        }
        state.accounts.add(this)
    }

    private fun startSession(account: Account): LoginVO {
        state.session = account.id
        return LoginVO().apply {
            userInfo = LoginVO.UserInfo().apply {
                id = account.id
                nickname = account.nickname
            }
            boundAccounts = listOf(LoginVO.BoundAccount().apply {
                identityType = account.identityType
                identifier = account.identifier
                nickname = account.nickname
                currentLogin = true
            })
            loginType = account.loginType
            isRegInvited = account.invitedBy != null
        }.also { cache.cache(it) }
    }

    private fun endSession() {
        state.session = null
        cache.clean(LoginVO::class.java)
        cache.clean(UserDetailInfo::class.java)
    }

    private fun me(): Account = state.accounts.find { it.id == state.session } ?: fail(401, "请先登录")

    private fun emailOf(email: String?): String = email?.trim()?.lowercase(Locale.ENGLISH).takeUnless { it.isNullOrEmpty() } ?: fail(400, "邮箱不能为空")

    private fun useCode(email: String, code: String?) {
        if (code.isNullOrEmpty() || state.codes[email] != code.trim()) fail(400, "验证码错误")
        state.codes.remove(email)
    }

    private fun nameOf(account: Account) = account.nickname ?: account.identifier

    private fun goodsOf(goodsId: Int) = cfg.goods?.find { it.goodsId == goodsId }

    private fun addVip(account: Account, days: Float) {
        if (days <= 0) return
        account.vipExpire = maxOf(account.vipExpire, System.currentTimeMillis()) + (days * DAY).toLong()
    }

    private fun award(inviter: Account, from: Account, days: Float?, reason: Int) {
        if (days == null || days <= 0) return
        addVip(inviter, days)
        inviter.awards.add(RegisterInviteAwardRecordItem().apply {
            id = inviter.awards.size + 1L
            this.days = days
            this.reason = reason
            userId = from.id
            nickname = nameOf(from)
            time = System.currentTimeMillis()
        })
    }

    private fun day(millis: Long) = (millis + TimeZone.getDefault().getOffset(millis)) / DAY

    private fun hash(text: String?): String =
        MessageDigest.getInstance("SHA-256").digest((text ?: "").toByteArray()).joinToString("") { String.format("%02x", it) }

    private fun <T> copy(obj: T?, cls: Class<T>): T? = obj?.let { gson.fromJson(gson.toJson(it), cls) }

    private fun save() {
        prefs?.edit()?.putString("state", gson.toJson(state))?.apply()
    }

    private fun fail(code: Int, msg: String): Nothing = throw Refusal(code, msg)

    /** Does [work] on the state, saves it, and answers [callback] on the main thread. */
    private fun <T> data(callback: RespDataCallback<T>?, work: () -> T) {
        var result: T? = null
        var refusal: Refusal? = null
        try {
            result = synchronized(this) { work().also { save() } }
        } catch (e: Refusal) {
            refusal = e
        }
        // The answer is posted as soon as the work is done. A callback therefore sees success or a
        // Refusal from the rules above, but never a network error or timeout.
        Handler(Looper.getMainLooper()).post {
            callback?.onResponse(refusal == null, refusal?.code ?: 0, refusal?.message ?: "成功", result)
        }
    }

    private fun simple(callback: SimpleRespCallback?, work: () -> Unit) = data(object : RespDataCallback<Unit> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: Unit?) {
            callback?.onResponse(success, code, msg)
        }
    }, work)

    /** Answers kept on the device (login, user info, init data), by class. */
    class Cache internal constructor() {
        private val map = HashMap<Class<*>, Any>()
        private var prefs: SharedPreferences? = null

        internal fun load(context: Context) = synchronized(this) {
            map.clear()
            prefs = context.getSharedPreferences("api_cache", Context.MODE_PRIVATE)
        }

        operator fun <T> get(cls: Class<out T>): T? = synchronized(this) {
            if (!map.containsKey(cls)) {
                prefs?.getString(cls.name, null)?.let { map[cls] = gson.fromJson(it, cls) as Any }
            }
            cls.cast(map[cls])
        }

        fun cache(obj: Any?) {
            obj ?: return
            synchronized(this) {
                map[obj.javaClass] = obj
                prefs?.edit()?.putString(obj.javaClass.name, gson.toJson(obj))?.apply()
            }
        }

        fun clean(cls: Class<*>) = synchronized(this) {
            map.remove(cls)
            prefs?.edit()?.remove(cls.name)?.apply()
        }
    }

    companion object {
        private const val DAY = 24 * 60 * 60 * 1000L
        private const val LICENCE_REFUSED = "离线使用许可服务器拒绝了申请"
        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
            .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
            .create()
        private val cache = Cache()
        private val instance by lazy { Api() }

        @JvmStatic
        fun instance(): Api = instance

        @JvmStatic
        fun cache(): Cache = cache

        @JvmStatic
        fun gson(): Gson = gson
    }
}
