/*
 * Thin static wrapper over KjtCryptUtils and VerifyUtils: it sets the library's interface version,
 * exposes its RSA public key, encrypts request strings, decrypts them with a given key or the
 * library's own private key, and verifies a signature against that public key.
 */
package com.zs.paypay.modulebase.net;

import com.ralrilio.KjtCryptUtils;
import com.ralrilio.VerifyUtils;

/**
 * 加密算法相关工具
 */

public class EncryptAndDecodeHelper {

    /***
     * 网络接口安全版本
     * @param version
     */
    public static void updateWebNetVersion(String version){
        KjtCryptUtils.init(version);
    }

    /***
     * 获取网络接口的rsa公钥
     * @return
     */
    public static String getRsaPublishKey(){
       return KjtCryptUtils.getRsaPublickey();
    }

    public static String encryptRequest(String data) {
      return   KjtCryptUtils.encryptRequest(data);
    }

    public static String decryptRequest(String data,String privateKey) {
        return   KjtCryptUtils.decryptRequest(data,privateKey);
    }

    /**
     * Falls back to the private key held inside KjtCryptUtils, so callers need not carry one.
     */
    public static String decryptRequest(String data) {
        return   KjtCryptUtils.decryptRequest(data,KjtCryptUtils.getPrivateKey());
    }

    public static boolean verify(String content, String sign) throws Exception{
      // The public key string is parsed into a key object again on every call, and any exception
      // from parsing or verifying reaches the caller.
      return   VerifyUtils.verify(content, VerifyUtils.getPublicKey(KjtCryptUtils.getRsaPublickey() ), sign);
    }
}
