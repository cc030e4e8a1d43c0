package cn.wandersnail.internal.uicommon.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galrarex.usbdebug.R
import cn.wandersnail.commons.util.ToastUtils
import cn.wandersnail.internal.api.entity.resp.AppGoods
import cn.wandersnail.internal.uicommon.BaseRecyclerAdapter
import cn.wandersnail.internal.uicommon.InternalDataBindingActivity
import cn.wandersnail.internal.uicommon.databinding.PurchaseGoodsActivityBinding
import cn.wandersnail.internal.uicommon.dialog.LoadDialog
import cn.wandersnail.internal.uicommon.vip.PayMethodRecyclerAdapter
import java.util.Locale

/**
 * A screen that sells the goods of its view model's type: the user picks goods and a pay method,
 * confirms the amount, and the order goes to the payment app (WeChat, Alipay) or an H5 page. On
 * coming back to this screen the server is asked how the order stands.
 */
abstract class PurchaseGoodsActivity<VM : PurchaseGoodsViewModel> : InternalDataBindingActivity<VM, PurchaseGoodsActivityBinding>() {
    private val goodsAdapter by lazy { GoodsRecyclerAdapter(this) }
    private val payMethodAdapter by lazy { PayMethodRecyclerAdapter(this) }
    private val loadDialog by lazy { LoadDialog(this) }

    override fun useLightMode(): Boolean = true

    override fun getViewBindingClass(): Class<PurchaseGoodsActivityBinding> = PurchaseGoodsActivityBinding::class.java

    /** Whether an order may be placed now; a screen that says no tells the user why. */
    protected open fun canPlaceOrder(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewModel = viewModel
        binding.ivClose.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = AllRowsLayoutManager(this)
        binding.recyclerView.adapter = goodsAdapter
        binding.recyclerPayMethod.layoutManager = AllRowsLayoutManager(this)
        binding.recyclerPayMethod.adapter = payMethodAdapter
        binding.payBtn.setOnClickListener { confirmOrder() }
        binding.webViewAction.settings.javaScriptEnabled = true
        binding.webViewAction.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http")) return false
                // the H5 page hands over to the payment app (weixin://, alipays://)
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    ToastUtils.showShort("未能打开支付应用，请选择其他支付方式")
                }
                return true
            }
        }
        viewModel.goodsList.observe(this) { goodsAdapter.refresh(it) }
        viewModel.payMethodItems.observe(this) { payMethodAdapter.refresh(it) }
        viewModel.loading.observe(this) { showLoading(it, "加载中...") }
        viewModel.paying.observe(this) { showLoading(it, "正在下单...") }
        viewModel.queryingResult.observe(this) { showLoading(it, "正在查询支付结果...") }
        viewModel.initFailed.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                ToastUtils.showShort("初始化失败，请检查网络")
                finish()
            }
        }
        viewModel.paySuccess.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                ToastUtils.showShort("支付成功")
                setResult(RESULT_OK)
                finish()
            }
        }
        viewModel.payResultQueryFail.observe(this) { event ->
            event.getContentIfNotHandled()?.let { ToastUtils.showShort("未查询到支付结果，订单未支付") }
        }
        viewModel.requestYunGouOSWXH5Pay.observe(this) { event -> event.getContentIfNotHandled()?.let { payByH5() } }
        viewModel.requestXunhuAlipayH5Pay.observe(this) { event -> event.getContentIfNotHandled()?.let { payByH5() } }
    }

    override fun onResume() {
        super.onResume()
        // back from the payment app: ask the server how the order stands
        val orderId = viewModel.activeOrderId
        if (orderId.isNotEmpty()) {
            viewModel.activeOrderId = ""
            viewModel.paying.value = false
            viewModel.queryPayResult(orderId)
        }
    }

    override fun onDestroy() {
        loadDialog.dismiss()
        super.onDestroy()
    }

    private fun showLoading(show: Boolean?, text: String) {
        if (show == true) {
            loadDialog.setText(text)
            loadDialog.show()
        } else if (viewModel.loading.value != true && viewModel.paying.value != true && viewModel.queryingResult.value != true) {
            loadDialog.dismiss()
        }
    }

    private fun confirmOrder() {
        if (!canPlaceOrder()) return
        val goods = viewModel.goodsList.value?.firstOrNull { it.checked }
        val method = viewModel.payMethodItems.value?.firstOrNull { it.checked }
        if (goods == null || method == null) {
            ToastUtils.showShort("请选择套餐和支付方式")
            return
        }
        PayConfirmDialog(this).show(String.format(Locale.ENGLISH, "%.2f", goods.price ?: 0f), method.title) {
            viewModel.placeOrder(this)
        }
    }

    /** Opens the order's H5 pay page (which hands over to the payment app); the result is asked for on return. */
    private fun payByH5() {
        val data = viewModel.orderData ?: return
        viewModel.activeOrderId = data.orderId!!
        viewModel.paying.value = false
        binding.webViewAction.loadUrl(data.paymentData!!, mapOf("Referer" to data.returnUrl!!))
    }

    /** Lays out every row: in the scroll view a list is as tall as all its rows, not the space the scroll view hints. */
    private class AllRowsLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            extraLayoutSpace[1] = 100000
        }
    }

    private class GoodsRecyclerAdapter(context: Context) : BaseRecyclerAdapter<AppGoods, GoodsRecyclerAdapter.ViewHolder>(context) {
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val name = view.findViewById<TextView>(R.id.tvGoodsName)!!
            val price = view.findViewById<TextView>(R.id.tvGoodsPrice)!!
            var item: AppGoods? = null
        }

        override fun bindData(holder: ViewHolder, position: Int, item: AppGoods) {
            holder.item = item
            holder.name.text = item.name
            holder.price.text = String.format(Locale.ENGLISH, "¥%.2f", item.price ?: 0f)
            holder.itemView.setBackgroundColor(if (item.checked) ContextCompat.getColor(context, R.color.pay_goods_checked) else 0xFFF5F5F5.toInt())
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.purchase_goods_item, parent, false))
            holder.itemView.setOnClickListener {
                data.forEach { it.checked = it === holder.item }
                notifyDataSetChanged()
            }
            return holder
        }
    }
}
