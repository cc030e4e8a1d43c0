/*
 * Purchase screen for offline-use licenses. On creation it passes the dev_ids intent extra to the
 * view model and closes if that value is blank; placing an order is always allowed.
 */
package cn.wandersnail.internal.uicommon.pay;

import android.os.Bundle;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 购买离线使用标识
 */
public final class BuyOfflineUseLicenseActivity extends PurchaseGoodsActivity<BuyOfflineUseLicenseViewModel> {

    @NotNull
    @Override
    public Class<BuyOfflineUseLicenseViewModel> getViewModelClass() {
        return BuyOfflineUseLicenseViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String devIds = getIntent().getStringExtra("dev_ids");
        // A missing extra becomes an empty string, so it fails the blank check below and closes
        // the screen instead of storing null.
        if (devIds == null) {
            devIds = "";
        }
        getViewModel().setDevIds(devIds);
        // 如果设备列表为空，则直接关闭界面
        if (StringsKt.isBlank(getViewModel().getDevIds())) {
            finish();
        }
    }

    @Override
    protected boolean canPlaceOrder() {
        return true;
    }
}
