/*
 * Holds one security kit record with both forms of its two keys, encrypted and decrypted byte
 * arrays for the public key and the signing key, plus an id and an expiry. Nothing in the class
 * derives one form from the other; each array is set and read on its own, so the pairs match only
 * if callers set both.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * 已解码的安全套件信息
 */
public final class DecodedSecurityKits {
    /**
     * 套件Id
     */
    @Nullable
    private String kitsId;
    /**
     * 已加密的RSA公钥
     */
    @Nullable
    private byte[] encryptedPublicKey;
    /**
     * 已加密的RSA签名密钥
     */
    @Nullable
    private byte[] encryptedSignKey;
    /**
     * 已解密的RSA公钥
     */
    @Nullable
    private byte[] decryptedPublicKey;
    /**
     * 已解密的RSA签名密钥
     */
    @Nullable
    private byte[] decryptedSignKey;
    /**
     * 过期时间
     */
    @Nullable
    private Long expireTime;

    /**
     * Returns the stored array, not a copy, so writing into it changes this kit's key bytes.
     */
    @Nullable
    public final byte[] getDecryptedPublicKey() {
        return decryptedPublicKey;
    }

    @Nullable
    public final byte[] getDecryptedSignKey() {
        return decryptedSignKey;
    }

    @Nullable
    public final byte[] getEncryptedPublicKey() {
        return encryptedPublicKey;
    }

    @Nullable
    public final byte[] getEncryptedSignKey() {
        return encryptedSignKey;
    }

    /**
     * Boxed Long; null means no expiry was stored, and the class does no comparison against the
     * current time.
     */
    @Nullable
    public final Long getExpireTime() {
        return expireTime;
    }

    @Nullable
    public final String getKitsId() {
        return kitsId;
    }

    public final void setDecryptedPublicKey(@Nullable byte[] rsaPublicKey) {
        decryptedPublicKey = rsaPublicKey;
    }

    public final void setDecryptedSignKey(@Nullable byte[] rsaSignKey) {
        decryptedSignKey = rsaSignKey;
    }

    public final void setEncryptedPublicKey(@Nullable byte[] rsaPublicKey) {
        encryptedPublicKey = rsaPublicKey;
    }

    public final void setEncryptedSignKey(@Nullable byte[] rsaSignKey) {
        encryptedSignKey = rsaSignKey;
    }

    public final void setExpireTime(@Nullable Long expire) {
        expireTime = expire;
    }

    public final void setKitsId(@Nullable String id) {
        kitsId = id;
    }
}
