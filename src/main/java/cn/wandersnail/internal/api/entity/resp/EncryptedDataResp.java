/*
 * Carries an encrypted payload string with its compression flag and iv, as a Resp subtype; the
 * accessors only store and return these values, and no decoding happens here.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * 经过服务器加密的数据响应结果的数据部分
 */
public final class EncryptedDataResp extends Resp{
    /**
     * 已加密的数据
     */
    @Nullable
    private String encryptedData;
    /**
     * 是否已压缩
     */
    @Nullable
    private Boolean compressed;
    /**
     * 加密时的iv
     */
    @Nullable
    private String iv;

    /**
     * Boxed Boolean: null is neither true nor false, so test with Boolean.TRUE.equals to avoid a
     * NullPointerException on unboxing.
     */
    @Nullable
    public final Boolean getCompressed() {
        return compressed;
    }

    @Nullable
    public final String getEncryptedData() {
        return encryptedData;
    }

    @Nullable
    public final String getIv() {
        return iv;
    }

    public final void setCompressed(@Nullable Boolean compressed) {
        this.compressed = compressed;
    }

    public final void setEncryptedData(@Nullable String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public final void setIv(@Nullable String iv) {
        this.iv = iv;
    }
}
