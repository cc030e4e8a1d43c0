/*
 * Holds four nullable values: two encrypted key strings, an expiry number and an identifier
 * string. The accessors only store and return these values; this class does no decryption, expiry
 * check or validation. A caller that relies on expireTime must compare it itself, and a value that
 * was never set comes back as null.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

public final class SecurityKits {
    @Nullable
    private String encryptedPublicKey;
    @Nullable
    private String encryptedSignKey;
    @Nullable
    private Long expireTime;
    @Nullable
    private String kitsId;

    @Nullable
    public final String getEncryptedPublicKey() {
        return encryptedPublicKey;
    }

    @Nullable
    public final String getEncryptedSignKey() {
        return encryptedSignKey;
    }

    @Nullable
    public final Long getExpireTime() {
        return expireTime;
    }

    @Nullable
    public final String getKitsId() {
        return kitsId;
    }

    public final void setEncryptedPublicKey(@Nullable String encryptedPublicKey) {
        this.encryptedPublicKey = encryptedPublicKey;
    }

    public final void setEncryptedSignKey(@Nullable String encryptedSignKey) {
        this.encryptedSignKey = encryptedSignKey;
    }

    public final void setExpireTime(@Nullable Long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setKitsId(@Nullable String kitsId) {
        this.kitsId = kitsId;
    }
}
