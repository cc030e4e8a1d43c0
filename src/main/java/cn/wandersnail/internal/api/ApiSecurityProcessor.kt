/*
 * Provides hybrid encryption and HMAC signing for API requests, and decryption for API responses.
 * init parses an RSA public key and creates a random 256-bit AES session key. It wraps that key
 * with RSA and holds a static HMAC key. createEncryptParams encrypts the JSON form of the payload
 * with AES-CBC, then passes the map to createSignedParams, which adds sign headers. decryptData
 * reverses the encryption with the same session key and a server-supplied IV. isReady also needs
 * dynamicSignKeyProvider to be assigned, so callers must set it as well as call init.
 */
package cn.wandersnail.internal.api

import android.util.Base64
import cn.wandersnail.commons.util.StringUtils
import cn.wandersnail.commons.util.HexUtils
import cn.wandersnail.commons.util.Logger
import cn.wandersnail.internal.utils.CompressUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class ApiSecurityProcessor {
    private companion object {
        const val AES_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
        const val SIGN_ALGORITHM = "HmacSHA256"
    }
    
    private lateinit var kitsId: String
    private lateinit var publicKey: PublicKey
    private lateinit var aesKey: SecretKey
    /**
     * Base64 of the RSA-wrapped AES key. It is sent unchanged as encryptedKey in every encrypted
     * request.
     */
    private lateinit var encryptedAesKey: String
    private lateinit var signKey: SecretKey
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    
    /**
     * isReady stays false until this is assigned, even if only static sign keys are ever used.
     */
    lateinit var dynamicSignKeyProvider: DynamicSignKeyProvider
    
    /**
     * 初始化
     */
    internal fun init(kitsId: String, publicKeyBytes: ByteArray, signKeyBytes: ByteArray): Boolean {
        // Assigned before the try block, so it stays set even when key setup fails and init
        // returns false.
        this.kitsId = kitsId
        try {
            publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(publicKeyBytes))
            val aesKeyGen = KeyGenerator.getInstance("AES")
            aesKeyGen.init(256)
            // A new key is made on each init. Data encrypted under an earlier key can no longer be
            // decrypted once it is replaced.
            aesKey = aesKeyGen.generateKey()
            //用rsa加密aes密钥
            val encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val encBytes = encryptCipher.doFinal(aesKey.encoded)
            encryptedAesKey = Base64.encodeToString(encBytes, Base64.NO_WRAP)
            //sign key
            signKey = SecretKeySpec(signKeyBytes, SIGN_ALGORITHM)
            Logger.d("NET-API ApiSecurityProcessor", "接口加密处理器初始化成功")
            return true
        } catch (e: Exception) {
            Logger.e("NET-API ApiSecurityProcessor", "接口加密处理器初始化失败", e)
        }
        return false
    }
    
    @Throws(Exception::class)
    fun createEncryptParams(headers: MutableMap<String, String>, data: Any?, useStaticSignKey: Boolean = true): Map<String, Any> {
        if (!isReady()) {
            throw Exception("接口加密处理器未初始化")
        }
        //aes加密数据
        val encryptCipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
        encryptCipher.init(Cipher.ENCRYPT_MODE, aesKey)
        // The cipher is initialised without an IV, so it picks a random one. That IV is sent
        // Base64-encoded so the server can decrypt.
        val iv = Base64.encodeToString(encryptCipher.iv, Base64.NO_WRAP)
        val map = HashMap<String, Any>()
        map["encryptedKey"] = encryptedAesKey
        // When data is null, encryptedData is left out, but encryptedKey and iv are still sent and
        // signed.
        data?.let { 
            map["encryptedData"] = Base64.encodeToString(encryptCipher.doFinal(gson.toJson(it).toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }
        map["iv"] = iv
        // Adds kitsId to this map and writes the nonce, timestamp and sign into headers.
        createSignedParams(headers, map, useStaticSignKey)
        return map
    }
    
    fun createSignedParams(headers: MutableMap<String, String>, params: MutableMap<String, Any>, useStaticSignKey: Boolean = true): Map<String, Any> {
        val nonce = StringUtils.randomNonce()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        if (isReady()) {
            // Added before sorting, so kitsId is part of the signed string.
            params["kitsId"] = kitsId
        }
        //按key排序
        val list = params.keys.toMutableList()
        list.sort()
        val sb = StringBuilder()
        // Example: keys iv=b and encryptedKey=a with kitsId=k give "encryptedKey=a&iv=b&kitsId=k&"
        // before nonce and timestamp. Values are appended through their toString form.
        list.forEach {
            sb.append(it).append("=").append(params[it]).append("&")
        }
        //转为query形式的字符串用于签名
        sb.append("nonce=").append(nonce).append("&timestamp=").append(timestamp)
        headers["X-Snail-Nonce"] = nonce
        headers["X-Snail-Timestamp"] = timestamp
        try {
            val mac = Mac.getInstance(SIGN_ALGORITHM)
            val key = if (useStaticSignKey) {
                signKey
            } else {
                // Derives a 32-byte key from this request's nonce and timestamp.
                SecretKeySpec(dynamicSignKeyProvider.getKey(nonce, timestamp, 32), SIGN_ALGORITHM)
            }
            mac.init(key)

            val digest = mac.doFinal(sb.toString().toByteArray(Charsets.UTF_8))
            headers["X-Snail-Sign"] = HexUtils.toHex(digest, "").lowercase()
        } catch (e: Exception) {
            // On failure no X-Snail-Sign header is set, but the params are still returned.
            Logger.e("NET-API ApiSecurityProcessor", "参数签名异常", e)
        }
        return params
    }
    
    @Throws(Exception::class)
    fun decryptData(encryptedData: String, iv: String, decompress: Boolean): String {
        if (!isReady()) {
            Logger.e("NET-API ApiSecurityProcessor", "接口加密处理器未初始化")
            // Returns an empty string here, whereas createEncryptParams throws.
            return ""
        }
        val cipher = Cipher.getInstance(AES_CIPHER_ALGORITHM)
        val ivBytes = Base64.decode(iv, Base64.NO_WRAP)
        val ivParams = IvParameterSpec(ivBytes)
        // Needs the IV that came with the response, used with the current session key.
        cipher.init(Cipher.DECRYPT_MODE, aesKey, ivParams)
        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP))
        return if (decompress) {
            String(CompressUtil.decompressByGZIP(decryptedBytes), Charsets.UTF_8)
        } else {
            String(decryptedBytes, Charsets.UTF_8)
        }
    }
    
    fun isReady(): Boolean {
        return ::publicKey.isInitialized && ::aesKey.isInitialized && ::encryptedAesKey.isInitialized && ::signKey.isInitialized && ::dynamicSignKeyProvider.isInitialized
    }
    
    interface DynamicSignKeyProvider {
        fun getKey(nonce: String, timestamp: String, length: Int): ByteArray
    }
}
