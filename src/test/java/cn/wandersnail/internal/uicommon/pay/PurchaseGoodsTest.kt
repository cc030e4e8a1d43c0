/*
 * Robolectric tests of the two PurchaseGoodsActivity subclasses, OpenVipActivity and
 * BuyOfflineUseLicenseActivity, run against the backend reached through Api. The test runs on a
 * plain Application, so signIn sets up MMKV and Api itself before signing a buyer up.
 * payWithAlipay picks the method, confirms the amount, and reads the order id from the URL loaded
 * into the screen's WebView. comeBackUnpaid then resumes the screen and waits until polling gives
 * up with the unpaid toast. orderStatus asks the backend directly, so a test can check the order
 * before and after polling.
 */
package cn.wandersnail.internal.uicommon.pay

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galrarex.usbdebug.R
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.callback.RespDataCallback
import cn.galrarex.usbdebug.ui.signUp
import cn.wandersnail.internal.api.entity.resp.OfflineUseLicense
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.vip.OpenVipActivity
import com.tencent.mmkv.MMKV
import k.InitConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Buying VIP and the offline-use licence as a signed-in user: orders stay unpaid, licences are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseGoodsTest {
    /**
     * The toast that comeBackUnpaid waits for; showedToast compares whole texts.
     */
    private val unpaid = "未查询到支付结果，订单未支付"

    @Before
    fun signIn() {
        val app = RuntimeEnvironment.getApplication()
        // @Config(application = Application::class) keeps the app's own Application out. So MMKV
        // is initialised here, and Api is configured with logging off and the policy reported as
        // agreed, before any sign-up.
        MMKV.initialize(app)
        val api = Api.instance()
        api.initialize(app, "test", object : InitConfig {
            override fun logEnabled() = false
            override fun getMMKV(): MMKV = MMKV.defaultMMKV()
            override fun policyAgreed() = true
        })
        signUp("buyer@example.com")
        // Checks that sign-up left no login pending before the tests use Api.
        assertFalse(api.isLoginRequired)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Opens either purchase screen; idles after setup so start-up work has run.
     */
    private fun <A : PurchaseGoodsActivity<*>> open(controller: ActivityController<A>): A = controller.setup().get().also { idle() }

    /**
     * The text of view id in each laid-out row, in order, as strings.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }

    /** Picks 支付宝, confirms the amount, and returns the order id the H5 pay page was opened with. */
    private fun payWithAlipay(activity: PurchaseGoodsActivity<*>, amount: String): String {
        val methods = activity.binding.recyclerPayMethod
        // Clicks the row titled 支付宝. If that title is missing, indexOf gives -1, getChildAt(-1)
        // gives null, and performClick throws.
        methods.getChildAt(texts(methods, R.id.tvTitle).indexOf("支付宝")).performClick()
        idle()
        activity.binding.payBtn.performClick()
        // The pay button opens a dialog showing the amount and the method; tvPayOk places the
        // order.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("¥ $amount", dialog.findViewById<TextView>(R.id.tvPayAmount)!!.text.toString())
        assertEquals("支付方式：支付宝", dialog.findViewById<TextView>(R.id.tvPayMethod)!!.text.toString())
        dialog.findViewById<TextView>(R.id.tvPayOk)!!.performClick()
        idle()
        // lastLoadedUrl is the URL the shadow recorded for webViewAction, and the order id is its
        // orderId query parameter. For example, a URL ending in ?orderId=123 gives "123".
        val url = shadowOf(activity.binding.webViewAction).lastLoadedUrl
        return Uri.parse(url).getQueryParameter("orderId")!!
    }

    /** The user comes back from the payment app without paying; polling ends with the screen saying so. */
    private fun comeBackUnpaid(controller: ActivityController<*>) {
        // Pausing and resuming imitates the return from the payment app, and the screen then polls
        // with a LoadDialog showing.
        controller.pause().resume()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is LoadDialog && ShadowDialog.getLatestDialog().isShowing)
        // Polling takes real time, so the loop idles and sleeps 50 ms at a time, for up to 40
        // seconds, until the unpaid toast has shown.
        val end = System.currentTimeMillis() + 40000
        while (!ShadowToast.showedToast(unpaid) && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
        }
        assertTrue(ShadowToast.showedToast(unpaid))
        // The load dialog is dismissed once polling ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun orderStatus(orderId: String): String? {
        var status: String? = null
        // idle() is expected to deliver the response; if it has not, status stays null.
        Api.instance().queryOrderStatus(orderId, object : RespDataCallback<String> {
            override fun onResponse(success: Boolean, code: Int, msg: String, data: String?) {
                status = data
            }
        })
        idle()
        return status
    }

    @Test
    fun vipOrderIsPlacedAndStaysUnpaid() {
        // as the drawer's "开通VIP" does
        val controller = Robolectric.buildActivity(OpenVipActivity::class.java, Intent(RuntimeEnvironment.getApplication(), OpenVipActivity::class.java))
        val activity = open(controller)
        assertEquals("开通VIP", activity.binding.tvTitle.text.toString())
        assertEquals(listOf("VIP月卡", "VIP年卡", "VIP永久"), texts(activity.binding.recyclerView, R.id.tvGoodsName))
        assertEquals(listOf("微信", "支付宝"), texts(activity.binding.recyclerPayMethod, R.id.tvTitle))
        // only 支付宝 has a discount in the served config
        val methods = activity.binding.recyclerPayMethod
        // Badge visibility per method, in row order: hidden for 微信, shown for 支付宝.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0 until methods.childCount).map { methods.getChildAt(it).findViewById<View>(R.id.badge)!!.visibility })
        activity.binding.recyclerView.getChildAt(0).performClick() // VIP月卡
        idle()
        val orderId = payWithAlipay(activity, "6.00")
        // The order is UNPAID right after it is placed, and still after polling gives up; the
        // screen stays open.
        assertEquals("UNPAID", orderStatus(orderId))
        comeBackUnpaid(controller)
        assertEquals("UNPAID", orderStatus(orderId))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun weChatPayWithoutWeChatSaysSo() {
        val activity = open(Robolectric.buildActivity(OpenVipActivity::class.java))
        activity.binding.payBtn.performClick() // 微信 is the first method, chosen already
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("支付方式：微信", dialog.findViewById<TextView>(R.id.tvPayMethod)!!.text.toString())
        dialog.findViewById<TextView>(R.id.tvPayOk)!!.performClick()
        idle()
        // No 微信 app is installed on the Robolectric device, so confirming that method only shows
        // this toast.
        assertEquals("手机未安装微信，请选择其他支付方式", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun licenceOrderStaysUnpaidAndTheLicenceIsRefused() {
        // The screen takes its device ids from the dev_ids extra; without it, the screen finishes,
        // as the last test shows.
        val intent = Intent(RuntimeEnvironment.getApplication(), BuyOfflineUseLicenseActivity::class.java).putExtra("dev_ids", "client-1,android-1")
        val controller = Robolectric.buildActivity(BuyOfflineUseLicenseActivity::class.java, intent)
        val activity = open(controller)
        assertEquals("购买离线使用许可", activity.binding.tvTitle.text.toString())
        assertEquals(listOf("离线使用许可（1年）"), texts(activity.binding.recyclerView, R.id.tvGoodsName))
        val orderId = payWithAlipay(activity, "99.00")
        comeBackUnpaid(controller)
        // After unpaid polling, the server's refusal of the licence shows in this toast, and no
        // OfflineUseLicense is cached.
        assertTrue(ShadowToast.showedToast("离线使用许可获取失败：离线使用许可服务器拒绝了申请"))
        assertNull(Api.cache()[OfflineUseLicense::class.java])
        assertEquals("UNPAID", orderStatus(orderId))
    }

    @Test
    fun licenceScreenWithoutDeviceIdsCloses() {
        val activity = open(Robolectric.buildActivity(BuyOfflineUseLicenseActivity::class.java))
        // setup() still runs the whole start-up; the screen has only marked itself finishing.
        assertTrue(activity.isFinishing)
    }
}
