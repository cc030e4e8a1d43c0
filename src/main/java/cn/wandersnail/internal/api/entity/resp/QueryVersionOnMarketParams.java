/*
 * Holds the parameters for looking up an app version on a market: a detail page URL string and an
 * optional flag for notifying the server.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * 查询市场版本的请求参数
 */
public final class QueryVersionOnMarketParams {
    /**
     * 应用市场应用详情页链接
     */
    @Nullable
    private String detailUrl;
    /**
     * 是否需要通知服务器
     */
    @Nullable
    private Boolean notifyServerRequired;

    @Nullable
    public final String getDetailUrl() {
        return detailUrl;
    }

    /**
     * Null here is distinct from false; unboxing it directly throws NullPointerException.
     */
    @Nullable
    public final Boolean getNotifyServerRequired() {
        return notifyServerRequired;
    }

    public final void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public final void setNotifyServerRequired(@Nullable Boolean notifyServerRequired) {
        this.notifyServerRequired = notifyServerRequired;
    }
}
