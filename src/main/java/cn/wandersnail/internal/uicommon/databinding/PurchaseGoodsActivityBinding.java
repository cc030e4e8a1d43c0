package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.pay.PurchaseGoodsViewModel;

/**
 * Holds the purchase screen's views: close, the goods and pay-method lists, the header, the pay
 * button, tips, title, and two web views (webViewAction runs H5 payments); and its viewModel.
 */
public abstract class PurchaseGoodsActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerPayMethod;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.view.View topView;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView payBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPayTips;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final android.webkit.WebView webView;
    @NonNull
    public final android.webkit.WebView webViewAction;

    @Nullable
    protected PurchaseGoodsViewModel mViewModel;

    protected PurchaseGoodsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.recyclerview.widget.RecyclerView recyclerPayMethod
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View topView
        , cn.wandersnail.widget.textview.RoundTextView payBtn
        , androidx.appcompat.widget.AppCompatTextView tvPayTips
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , android.webkit.WebView webView
        , android.webkit.WebView webViewAction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerPayMethod = recyclerPayMethod;
        this.recyclerView = recyclerView;
        this.topView = topView;
        this.payBtn = payBtn;
        this.tvPayTips = tvPayTips;
        this.tvTitle = tvTitle;
        this.webView = webView;
        this.webViewAction = webViewAction;
    }

    public abstract void setViewModel(@Nullable PurchaseGoodsViewModel viewModel);

    @Nullable
    public PurchaseGoodsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PurchaseGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PurchaseGoodsActivityBinding>inflateInternal(inflater, R.layout.purchase_goods_activity, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
