/*
 * Packs a request with hybrid encryption. The message is AES-encrypted with a generated key and
 * IV. That key and a separate 256-bit HMAC key are each RSA-encrypted with the server's public
 * key, and an HMAC over the AES ciphertext is attached. A version tag and the five Base64 fields
 * are joined with '$'. decryptRequest splits the six fields, recovers both keys with an RSA
 * private key, and decrypts only when the recomputed HMAC matches.
 */
package com.ralrilio;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ralrilio.jni.JniManager;

public class KjtCryptUtils {
    private static final String TAG = "KjtCryptUtils";
    private static final String SPLIT = "$";

    /**
     * Becomes the first field of every packed message; init replaces it.
     */
    public static String WEB_NET_VERSION = "1.0.0";
    private static String RSA_PUBLICKEY;

    static {
        RSA_PUBLICKEY = JniManager.publishKeyFromJNI();
        Log.d(TAG, "RSA_PUBLICKEY:  " + RSA_PUBLICKEY);
    }

    public static void init(String webNetVersion) {
        WEB_NET_VERSION = webNetVersion;
    }

    public static String getRsaPublickey() {
        return RSA_PUBLICKEY;
    }

    /**
     * Always returns an empty string; decryptRequest takes its private key as an argument instead.
     */
    public static String getPrivateKey() {
        return "";
    }

    public static String encryptRequest(String message) {
        // Retries the native fetch when the key loaded with the class is null or empty.
        if (TextUtils.isEmpty(RSA_PUBLICKEY))
            RSA_PUBLICKEY = JniManager.publishKeyFromJNI();
        return encryptRequest(message, RSA_PUBLICKEY);
    }

    /**
     * 执行打包与加密的方法
     *
     * @param message   明文
     * @param publickey RSA 公钥
     * @return 打包后的密文
     */
    public static String encryptRequest(String message, String publickey) {
        String webNetVersion = WEB_NET_VERSION;
        byte[] IM_Key = AESUtils.createAESKey(128);
        byte[] IV = AESUtils.createAESKey(128);
        byte[] HM_Key = AESUtils.createAESKey(256);
        //服务器端publickey
        byte[] serKey = Base64.decode(publickey, Base64.NO_WRAP);
        byte[] ciphertextMACKey = RSAUtils.encrypt(HM_Key, serKey);
        byte[] ciphertextCipherKey = RSAUtils.encrypt(IM_Key, serKey);
        byte[] ciphertextMessage = AESUtils.encrypt(message.getBytes(), IM_Key, IV);
        // The tag covers the ciphertext, not the plaintext, so the receiver can check it before
        // decrypting.
        byte[] sign = HmacUtils.sign(ciphertextMessage, HM_Key);
        return wrap(webNetVersion, ciphertextMACKey, ciphertextCipherKey, IV, ciphertextMessage, sign);
    }

    /**
     * 加密内容 打包
     *
     * @param webNetVersion       网络版本标识
     * @param ciphertextMACKey    密文的MAC KEY
     * @param ciphertextCipherKey 密文的Cipder Key
     * @param IV                  密文的 IV
     * @param ciphertextMessage   密文的 message
     * @param sign                密文的校验数据
     * @return 打包后的密文
     */
    private static String wrap(String webNetVersion, byte[] ciphertextMACKey, byte[] ciphertextCipherKey, byte[] IV, byte[] ciphertextMessage, byte[] sign) {
        // decryptRequest reads the fields by this position. Standard Base64 never contains '$',
        // but a version string containing '$' would add a field and fail the six-field check.
        return webNetVersion + SPLIT + Base64Utils.encodeToString(ciphertextMACKey) + SPLIT + Base64Utils.encodeToString(ciphertextCipherKey) + SPLIT + Base64Utils.encodeToString(IV) + SPLIT + Base64Utils.encodeToString(ciphertextMessage) + SPLIT + Base64Utils.encodeToString(sign);
    }

    /**
     * 对内容解密
     *
     * @param message    密文
     * @param privatekey RSA 私钥
     * @return 解密后的明文
     */
    public static String decryptRequest(String message, String privatekey) {
        // split takes a regex, so '$' is escaped; unescaped, it would match the end of input.
        // Trailing empty fields are dropped, so an empty sign field also fails the count.
        String[] parts = message.split("\\" + SPLIT);
        if (parts.length != 6) {
            return null;
        }
        String webNetVersion = parts[0];

        byte[] ciphertextMACKey = Base64Utils.decode(parts[1]);
        byte[] ciphertextCipherKey = Base64Utils.decode(parts[2]);
        byte[] IV = Base64Utils.decode(parts[3]);
        byte[] ciphertextMessage = Base64Utils.decode(parts[4]);
        // Kept as text and compared with the recomputed tag after encoding it the same way.
        String sign = parts[5];
        byte[] privateKey = Base64.decode(privatekey, Base64.NO_WRAP);
        byte[] HM_KEY = RSAUtils.decrypt(ciphertextMACKey, privateKey);
        byte[] IM_KEY = RSAUtils.decrypt(ciphertextCipherKey, privateKey);
        byte[] sign_calculate = HmacUtils.sign(ciphertextMessage, HM_KEY);
        // Any mismatch returns null without decrypting the message.
        if (sign.equals(Base64Utils.encodeToString(sign_calculate))) {
            byte[] clearMessage = AESUtils.decrypt(ciphertextMessage, IM_KEY, IV);
            return new String(clearMessage);
        } else {
            return null;
        }
    }
}
