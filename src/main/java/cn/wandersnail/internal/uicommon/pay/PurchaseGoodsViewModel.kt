/*
 * Runs a goods purchase screen. On create it loads app-wide settings and turns them into a list of
 * payment methods to choose from. It then loads the goods of the subclass's type and preselects
 * one. placeOrder either opens a card-key page or requests a server order; the order callback then
 * hands off to the Alipay SDK through reflection, to the WeChat SDK, or to an H5 event for the
 * view. After a native Alipay success, or when a caller calls queryPayResult, the order status is
 * polled on a background pool with separate limits for unpaid answers and for failed queries;
 * subclasses decide through Runnables when the success or failure events fire.
 */
package cn.wandersnail.internal.uicommon.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import cn.wandersnail.commons.util.AppUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.api.entity.resp.AppUniversal
import cn.wandersnail.internal.api.entity.resp.OrderData
import cn.wandersnail.internal.api.entity.resp.WXPayOrderResult
import cn.wandersnail.internal.entity.AliPayResult
import cn.wandersnail.internal.entity.Event
import cn.wandersnail.internal.uicommon.BaseViewModel
import cn.galrarex.usbdebug.R
import cn.wandersnail.internal.uicommon.vip.PayMethodItem
import cn.wandersnail.internal.uicommon.wx.WXEventActivity

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Subclasses supply the goods type, optional device ids and the two result hooks; everything else,
 * including the pay-method list and polling, is handled here.
 */
abstract class PurchaseGoodsViewModel : BaseViewModel() {
    /**
     * Set by placeOrder just before the order request; the order callback does nothing at all if
     * this is null or the activity has already been collected.
     */
    protected var weakActivity: WeakReference<Activity>? = null
    val goodsList = MutableLiveData<List<AppGoods>>()
    val loading = MutableLiveData<Boolean>()
    val paying = MutableLiveData<Boolean>()
    val queryingResult = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    /**
     * Starts false and becomes true once the goods response arrives, whether or not that request
     * succeeded.
     */
    val initialized = MutableLiveData<Boolean>().apply { value = false }
    /**
     * paySuccess and payResultQueryFail are only set inside the Runnables handed to onPaySuccess
     * and onPayResultQueryFail, so a subclass that never runs them suppresses the event.
     */
    val paySuccess = MutableLiveData<Event<Unit>>() //购买成功
    val initFailed = MutableLiveData<Event<Unit>>()
    val payResultQueryFail = MutableLiveData<Event<Unit>>()
    /**
     * Holds the order id only on the WeChat path: set before the WeChat request is sent, and reset
     * to empty when sending or parsing fails or when polling gives up.
     */
    var activeOrderId = ""
    /**
     * Counts UNPAID answers; while below 10 another query follows after 1 s, so at most 10 extra
     * polls happen before the flow is handed to onQueryFail. Reset only by placeOrder.
     */
    protected var queryCount = 0 //轮询订单状态最大10次
    /**
     * Failed queries retry after 3 s while this is below 3. Starting from 0, the fourth failure
     * gives up, which means three retries. Reset only by placeOrder.
     */
    protected var queryFailCount = 0 //轮询失败次数，最大3次
    val payMethodItems = MutableLiveData<ArrayList<PayMethodItem>>()
    val payBtnText = MutableLiveData<String>()
    /**
     * Written by the order callback and read by onAlipayResult for the order id; every
     * queryPayResult call clears it.
     */
    var orderData: OrderData? = null
    /**
     * Assigned only in init, so it cannot be read before queryInitData has returned data.
     */
    protected lateinit var universal: AppUniversal
    /**
     * Unbounded cached pool that runs the blocking Alipay call and the sleeps before each poll or
     * retry, keeping them off the caller's thread.
     */
    protected val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * These two events fire only for H5 orders of the matching method; paying is left true when
     * they fire.
     */
    val requestYunGouOSWXH5Pay = MutableLiveData<Event<Unit>>()
    val requestXunhuAlipayH5Pay = MutableLiveData<Event<Unit>>()
    /**
     * goodsType selects the goods to load; a non-blank deviceIds is sent with each order as
     * "devIds".
     */
    abstract val goodsType: Int
    abstract val deviceIds: String?
    abstract fun onPaySuccess(continuousQuery: Runnable)
    /**
     * Both hooks receive a Runnable that posts the matching event; the subclass may run it at
     * once, later, or not at all.
     */
    abstract fun onPayResultQueryFail(continuousQuery: Runnable)

    /**
     * Walks the server's method list in order and keeps at most one entry per displayed title, so
     * the first supported method for a title wins. Example: ["YunGouOS-ALIPAY", "ALIPAY", "WXPAY"]
     * with all flags true yields YunGouOS-ALIPAY and WXPAY, and ALIPAY is dropped because its
     * title is already present. A method is also skipped unless its support flag in universal is
     * exactly true.
     */
    private fun init(universal: AppUniversal) {
        this.universal = universal
        val list = ArrayList<PayMethodItem>()
        universal.supportedPayMethods?.forEach {
            // A null maxDiscountRatio counts as 0, so supportYunGouOS is true only for a positive
            // ratio.
            val supportYunGouOS = (it.maxDiscountRatio ?: 0f) > 0f
            when (it.payMethod) {
                "ALIPAY" -> {
                    try {
                        // Throws when the Alipay SDK class is not on the classpath, which skips to
                        // the catch so no native Alipay entry is added.
                        Class.forName("com.alipay.sdk.app.PayTask")
                        if (universal.supportAliPay == true && notContains(list, "支付宝")) {
                            list.add(PayMethodItem("ALIPAY", supportYunGouOS, "支付宝", R.drawable.ic_alipay))
                        }
                    } catch (ignored: Throwable) {
                        Logger.e("PurchaseGoodsViewModel", "未依赖支付宝SDK")
                    }
                }

                "WXPAY" -> {
                    try {
                        // Unlike the Alipay branches, nothing here checks for the WeChat SDK
                        // class; only the flag and the title are tested.
                        if (universal.supportWXPay == true && notContains(list, "微信")) {
                            list.add(PayMethodItem("WXPAY", supportYunGouOS, "微信", R.drawable.ic_wxpay))
                        }
                    } catch (ignored: Throwable) {
                        Logger.e("PurchaseGoodsViewModel", "未依赖微信SDK")
                    }
                }

                "YunGouOS-ALIPAY" -> {
                    try {
                        Class.forName("com.alipay.sdk.app.PayTask")
                        if (universal.supportYunGouOSAliPay == true && notContains(list, "支付宝")) {
                            list.add(PayMethodItem("YunGouOS-ALIPAY", supportYunGouOS, "支付宝", R.drawable.ic_alipay))
                        }
                    } catch (ignored: Throwable) {
                        Logger.e("PurchaseGoodsViewModel", "未依赖支付宝SDK")
                    }
                }

                "YunGouOS-WXPAY" -> {
                    // No SDK probe is done for this method or for the two below it; only the
                    // support flag and the title decide.
                    if (universal.supportYunGouOSWXPay == true && notContains(list, "微信")) {
                        list.add(PayMethodItem("YunGouOS-WXPAY", supportYunGouOS, "微信", R.drawable.ic_wxpay))
                    }
                }

                "XunhuPay-ALIPAY" -> {
                    if (universal.supportXunhuPayAliPay == true && notContains(list, "支付宝")) {
                        list.add(PayMethodItem("XunhuPay-ALIPAY", supportYunGouOS, "支付宝", R.drawable.ic_alipay))
                    }
                }

                "CDKEYPAY" -> {
                    if (universal.supportCDKeyPay == true && notContains(list, "卡密")) {
                        list.add(PayMethodItem("CDKEYPAY", supportYunGouOS, "卡密", R.drawable.cdkey_pay))
                    }
                }
            }
        }
        // Checking the first item gives placeOrder a default. An empty list leaves payMethodItems
        // unset, and placeOrder then returns without doing anything.
        if (list.isNotEmpty()) {
            list[0].checked = true
            payMethodItems.value = list
        }
    }

    /**
     * Compares display titles, not method strings, which is what limits the list to one entry per
     * title.
     */
    private fun notContains(list: List<PayMethodItem>, title: String): Boolean {
        return list.indexOfFirst { it.title == title } == -1
    }

    private fun isAlipayInstalled(context: Context): Boolean {
        // True when at least one installed activity can handle a VIEW intent with this alipays
        // URI.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        return intent.resolveActivity(context.packageManager) != null
    }

    private fun isWXInstalled(context: Context): Boolean {
        return AppUtils.isAppInstalled(context, "com.tencent.mm")
    }

    /**
     * The goods request starts only after init data arrives, because init must set universal and
     * the pay methods first. Null init data ends loading and fires initFailed instead of loading
     * goods. A failed goods request still ends loading, marks initialized and shows a toast; a
     * null list leaves goodsList as it was.
     */
    override fun onCreate(owner: LifecycleOwner) {
        loading.value = true
        Api.instance().queryInitData(true, object : RespDataCallback<AppUniversal> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: AppUniversal?) {
                if (data != null) {
                    init(data)
                    Api.instance().getAppGoodsByType(goodsType, object : RespDataCallback<List<AppGoods>> {
                        override fun onResponse(success: Boolean, code: Int, msg: String, data: List<AppGoods>?) {
                            loading.value = false
                            initialized.value = true
                            if (data != null) {
                                if (data.isNotEmpty()) {
                                    // The first recommended item is checked, otherwise the first
                                    // item. Example: recommend flags [false, true, true] check
                                    // index 1.
                                    val recommendIndex = data.indexOfFirst { it.recommend == true }
                                    if (recommendIndex != -1) {
                                        data[recommendIndex].checked = true
                                    } else {
                                        data[0].checked = true
                                    }
                                }
                                goodsList.value = data
                            }
                            if (!success) {
                                ToastUtils.showShort("VIP套餐获取失败")
                            }
                        }
                    })
                } else {
                    loading.value = false
                    initFailed.value = Event(Unit)
                }
            }
        })
    }

    /**
     * Returns silently when no goods or no pay method is checked.
     */
    fun placeOrder(activity: Activity) {
        val goods = goodsList.value?.firstOrNull { it.checked } ?: return
        val item = payMethodItems.value?.firstOrNull { it.checked } ?: return
        //微信或支付宝未安装，禁止下单
        if (item.title == "支付宝" && !isAlipayInstalled(activity) && (item.method == "ALIPAY" || item.method == "YunGouOS-ALIPAY")) {
            // Only ALIPAY and YunGouOS-ALIPAY reach here; XunhuPay-ALIPAY shares the title but is
            // not blocked when the app is missing.
            ToastUtils.showShort("手机未安装支付宝，请选择其他支付方式")
            return
        }
        // Both WXPAY and YunGouOS-WXPAY carry this title, so both need the app installed.
        if (item.title == "微信" && !isWXInstalled(activity)) {
            ToastUtils.showShort("手机未安装微信，请选择其他支付方式")
            return
        }
        // Stored before the request because orderDataCallback reaches the activity only through
        // this reference.
        weakActivity = WeakReference(activity)
        when (item.method) {
            "ALIPAY", "WXPAY", "YunGouOS-ALIPAY", "YunGouOS-WXPAY", "XunhuPay-ALIPAY" -> {
                // Each new order starts polling limits from zero.
                queryCount = 0
                queryFailCount = 0
                paying.value = true
                val ext = HashMap<String, String>()
                // ext stays empty when deviceIds is null or blank.
                deviceIds?.apply {
                    if (isNotBlank()) {
                        ext["devIds"] = this
                    }
                }
                // Every method orders a quantity of 1 and shares orderDataCallback; a null goodsId
                // throws here.
                when (item.method) {
                    "ALIPAY" -> Api.instance().placeOrderByAlipay(goods.goodsId!!, 1, ext, orderDataCallback)
                    "WXPAY" -> Api.instance().placeOrderByWXPay(goods.goodsId!!, 1, ext, orderDataCallback)
                    "YunGouOS-WXPAY" -> Api.instance().placeOrderByYunGouOSWXPay(goods.goodsId!!, 1, ext, orderDataCallback)
                    "YunGouOS-ALIPAY" -> Api.instance().placeOrderByYunGouOSAlipay(goods.goodsId!!, 1, ext, orderDataCallback)
                    "XunhuPay-ALIPAY" -> Api.instance().placeOrderByXunhuAlipay(goods.goodsId!!, 1, ext, orderDataCallback)
                }
            }

            "CDKEYPAY" -> {
                // The card-key path places no order and leaves paying unchanged; it only opens the
                // goods' URL, and a failed activity start shows a toast.
                val url = goods.cdkeyDetailUrl
                if (url.isNullOrEmpty()) {
                    ToastUtils.showShort("暂未上架，请选择其他套餐")
                } else {
                    try {
                        activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(goods.cdkeyDetailUrl)
                        })
                    } catch (t: Throwable) {
                        ToastUtils.showShort("下单失败")
                    }
                }
            }
        }
    }

    /**
     * Runs on a pool thread, hence postValue. "9000" goes straight to polling without a toast;
     * every other code, including the empty string sent on exceptions, ends in a toast. Nothing
     * beyond clearing paying happens if orderData is null.
     */
    private fun onAlipayResult(statusCode: String) {
        paying.postValue(false)
        val orderId = orderData?.orderId
        if (orderId != null) {
            val msg = when (statusCode) {
                "9000" -> { //查询订单状态
                    queryPayResult(orderId)
                    return
                }
                "6002" -> {
                    Logger.e("PurchaseGoodsViewModel", "订单支付失败，网络错误")
                    "支付失败"
                }
                "6001" -> {
                    Logger.e("PurchaseGoodsViewModel", "订单支付失败，用户取消")
                    "付款已取消"
                }
                "4000" -> {
                    Logger.e("PurchaseGoodsViewModel", "订单支付失败")
                    "支付失败"
                }
                "5000" -> {
                    Logger.e("PurchaseGoodsViewModel", "订单支付失败，重复请求")
                    "支付失败"
                }
                "其它" -> {
                    Logger.e("PurchaseGoodsViewModel", "订单支付失败，其它支付错误")
                    "支付失败"
                }
                else -> {
                    Logger.e("PurchaseGoodsViewModel", "订单支付失败，未知错误")
                    "支付失败"
                }
            }
            ToastUtils.showShort(msg)
        }
    }

    /**
     * Example: after the third retry queryFailCount is 3, so the next failure clears activeOrderId
     * and queryingResult and calls onPayResultQueryFail.
     */
    private fun onQueryFail(orderId: String) {
        if (queryFailCount >= 3) {
            activeOrderId = ""
            queryingResult.value = false
            Logger.e("PurchaseGoodsViewModel", "支付结果查询次数已达上限")
            onPayResultQueryFail(Runnable {
                payResultQueryFail.value = Event(Unit)
            })
        } else {
            // Sleeps on a pool thread, then counts the retry and queries again.
            executor.execute {
                Thread.sleep(3000)
                queryFailCount += 1
                queryPayResult(orderId)
            }
        }
    }

    /**
     * Public entry that is also re-entered by polling. Every status other than SUCCESS, CLOSED,
     * REFUNDED, NOT_EXIST and UNPAID, as well as any unsuccessful response, goes through
     * onQueryFail. SUCCESS leaves queryingResult as it is and passes control to onPaySuccess.
     */
    fun queryPayResult(orderId: String) {
        orderData = null
        queryingResult.postValue(true)
        Api.instance().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                if (success) {
                    if (data == "SUCCESS") {
                        onPaySuccess(Runnable {
                            paySuccess.value = Event(Unit)
                        })
                    } else if (data == "CLOSED") {
                        queryingResult.value = false
                        ToastUtils.showShort("订单已关闭")
                    } else if (data == "REFUNDED") {
                        queryingResult.value = false
                        ToastUtils.showShort("订单已退款")
                    } else if (data == "NOT_EXIST") {
                        queryingResult.value = false
                        ToastUtils.showShort("订单不存在")
                    } else if (data == "UNPAID") {
                        //轮询
                        if (queryCount < 10) {
                            // Example: queryCount 0 through 9 each schedule another query 1 s
                            // later, so the 11th UNPAID answer in a row goes to onQueryFail
                            // instead.
                            executor.execute {
                                Thread.sleep(1000)
                                queryCount += 1
                                queryPayResult(orderId)
                            }
                        } else {
                            onQueryFail(orderId)
                        }
                    } else {
                        onQueryFail(orderId)
                    }
                } else {
                    onQueryFail(orderId)
                }
            }

        })
    }

    private fun doPayByAliOrWX(activity: Activity, data: OrderData) {
        // Both paymentData and orderId must be non-empty before either SDK is called.
        if (data.paymentData.isNullOrEmpty() || data.orderId.isNullOrEmpty()) {
            ToastUtils.showShort("下单失败")
            paying.value = false
        } else { //发起支付调用
            when (data.payMethod) {
                "ALIPAY", "YunGouOS-ALIPAY" -> {
                    payWithAli(activity, data)
                }
                "WXPAY" -> {
                    payWithWX(activity, data)
                }
                else -> {
                    ToastUtils.showShort("下单失败")
                    paying.value = false
                }
            }
        }
    }

    private fun payWithAli(activity: Activity, data: OrderData) {
        // The SDK is reached through reflection so this class has no compile-time link to it.
        // payV2 blocks, which is why it runs on the pool. Boolean::class.java is the primitive
        // boolean class, matching the method's parameter type. Any throwable, such as a missing
        // class or a failed cast, is reported as status "" and ends in a generic failure toast.
        executor.execute {
            try {
                val clazz = Class.forName("com.alipay.sdk.app.PayTask")
                val task = clazz.getConstructor(Activity::class.java).newInstance(activity)
                val method = clazz.getMethod("payV2", String::class.java, Boolean::class.java)
                @Suppress("UNCHECKED_CAST")
                val result = method.invoke(task, data.paymentData!!, true) as Map<String, String>
                val payResult = AliPayResult(result)
                onAlipayResult(payResult.resultStatus)
            } catch (ignored: Throwable) {
                onAlipayResult("")
            }
        }
    }

    private fun payWithWX(activity: Activity, data: OrderData) {
        // Set before launching so it is filled in while WeChat handles the payment.
        activeOrderId = data.orderId!!
        try {
            // paymentData is JSON for WXPayOrderResult; a parse failure lands in the outer catch,
            // which resets paying and activeOrderId.
            val result = Api.gson().fromJson(data.paymentData!!, WXPayOrderResult::class.java)
            val api = WXAPIFactory.createWXAPI(activity, result.appId)
            val req = PayReq()
            req.appId = result.appId
            req.partnerId = result.partnerId
            req.prepayId = result.prepayId
            req.packageValue = result.packageValue
            req.nonceStr = result.nonceStr
            req.timeStamp = result.timeStamp
            req.sign = result.sign
            try { //检查是否配置微信回调页
                // When the app has no WXPayEntryActivity class under its package's wxapi package,
                // the request options route WeChat's callback to WXEventActivity instead.
                Class.forName("${activity.packageName}.wxapi.WXPayEntryActivity")
            } catch (t: Throwable) { //在微信端打开中间页
                Logger.e("PurchaseGoodsViewModel", "未配置${activity.packageName}.wxapi.WXPayEntryActivity，使用${WXEventActivity::class.java.name}")
                req.options = PayReq.Options().apply {
                    callbackFlags = 0
                    callbackClassName = WXEventActivity::class.java.name
                }
            }
            // On a successful send, paying is left true; nothing in this method clears it.
            if (api.sendReq(req)) {
                Logger.d("PurchaseGoodsViewModel", "微信支付调起成功。原始数据：" + data.paymentData)
            } else {
                paying.value = false
                activeOrderId = ""
                ToastUtils.showShort("付款失败")
                Logger.e("PurchaseGoodsViewModel", "微信支付调起失败，原始数据：${data.paymentData}，反序列化后：${Api.gson().toJson(result)}")
            }
        } catch (e: Exception) {
            activeOrderId = ""
            paying.value = false
            Logger.e("PurchaseGoodsViewModel", "微信支付数据解析异常：${e.message}，原始数据：${data.paymentData}")
            ToastUtils.showShort("支付失败")
        }
    }

    /**
     * Stores the order and picks the payment route by the server's payMethod, not by the method
     * the user chose. Failures whose message contains 频繁 get their own toast; all other failures
     * get a generic one, and both clear paying.
     */
    private val orderDataCallback = object : RespDataCallback<OrderData> {
        override fun onResponse(success: Boolean, code: Int, msg: String, data: OrderData?) {
            // If the activity is gone, the whole response is dropped, including resetting paying.
            weakActivity?.apply {
                get()?.apply {
                    if (!success || data == null) {
                        if (msg.contains("频繁")) {
                            paying.value = false
                            ToastUtils.showShort("请勿频繁发起并取消支付")
                        } else {
                            Logger.e("PurchaseGoodsViewModel", "订单生成失败，$msg")
                            paying.value = false
                            ToastUtils.showShort("当前支付方式暂不支持，请使用其他支付方式")
                        }
                    } else {
                        this@PurchaseGoodsViewModel.orderData = data
                        when (data.payMethod) {
                            null -> {
                                paying.value = false
                                ToastUtils.showShort("不支持的支付方式")
                            }
                            "WXPAY", "ALIPAY", "YunGouOS-ALIPAY" -> doPayByAliOrWX(this, data)
                            "YunGouOS-WXPAY", "XunhuPay-ALIPAY" -> {
                                // H5 routes need paymentData, returnUrl and orderId; then isH5
                                // must be exactly true for the view event to fire, and otherwise
                                // the method is reported as unsupported.
                                if (data.paymentData.isNullOrEmpty() || data.returnUrl.isNullOrEmpty() || data.orderId.isNullOrEmpty()) {
                                    paying.value = false
                                    ToastUtils.showShort("下单失败")
                                } else {
                                    when (data.payMethod) {
                                        "YunGouOS-WXPAY" -> {
                                            val isH5 = data.isH5
                                            if (isH5 == true) {
                                                requestYunGouOSWXH5Pay.value = Event(Unit)
                                            } else {
                                                paying.value = false
                                                ToastUtils.showShort("不支持的支付方式")
                                            }
                                        }
                                        "XunhuPay-ALIPAY" -> {
                                            val isH5 = data.isH5
                                            if (isH5 == true) {
                                                requestXunhuAlipayH5Pay.value = Event(Unit)
                                            } else {
                                                paying.value = false
                                                ToastUtils.showShort("不支持的支付方式")
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                paying.value = false
                                ToastUtils.showShort("不支持的支付方式")
                            }
                        }
                    }
                }
            }
        }
    }
}
