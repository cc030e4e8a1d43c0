/*
 * Describes an offline-use license by its creation time, expiry time and a device id string, all
 * stored without validation.
 */
package cn.wandersnail.internal.api.entity.resp;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * 脱机使用证书
 */
public final class OfflineUseLicense {
    /**
     * 创建证书的时间
     */
    @Nullable
    private Date createTime;
    /**
     * 过期时间
     */
    @Nullable
    private Date expireTime;
    /**
     * 设备ID
     */
    @Nullable
    private String devIds;

    @Nullable
    public final Date getCreateTime() {
        return createTime;
    }

    /**
     * Returned as one String; the class does not split it into separate ids.
     */
    @Nullable
    public final String getDevIds() {
        return devIds;
    }

    /**
     * No check is made that the expiry falls after the creation time.
     */
    @Nullable
    public final Date getExpireTime() {
        return expireTime;
    }

    public final void setCreateTime(@Nullable Date date) {
        createTime = date;
    }

    public final void setDevIds(@Nullable String string) {
        devIds = string;
    }

    public final void setExpireTime(@Nullable Date date) {
        expireTime = date;
    }
}
