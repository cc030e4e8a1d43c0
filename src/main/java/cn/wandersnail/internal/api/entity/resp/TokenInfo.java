/*
 * Nullable token string and expiry number with direct accessors. Unlike the final classes beside
 * it, this class can be subclassed, but its accessors are final and cannot be overridden.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * 令牌信息
 */
public class TokenInfo {
    @Nullable
    private Long expires;
    @Nullable
    private String token;

    @Nullable
    public final Long getExpires() {
        return expires;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    public final void setExpires(@Nullable Long expires) {
        this.expires = expires;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }
}
