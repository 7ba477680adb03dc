/*
 * Wraps the JCE AES cipher with PKCS#5 padding in two modes: CBC when the caller passes an IV, and
 * ECB when it does not. Every encrypt and decrypt call goes through doFinal. doFinal builds the
 * key spec and calls init with or without parameters. It turns any GeneralSecurityException into a
 * printed stack trace and a null result, so callers must check for null instead of catching.
 */
package com.ralrilio;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    private static final String ALGORITHM = "AES";
    private static final String CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String ECB_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    /**
     * One generator is shared by every createAESKey call.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] createAESKey(int bits) {
        // The key is bits / 8 bytes long, so 128 gives 16 bytes. AES accepts only 16, 24 or 32
        // bytes; any other size fails later, when init in doFinal throws and the result is null.
        byte[] key = new byte[bits / 8];
        RANDOM.nextBytes(key);
        return key;
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        // CBC needs a 16-byte IV; an IV of another length makes init throw, and the result is
        // null.
        if (iv == null)
            return null;
        return doFinal(Cipher.ENCRYPT_MODE, CBC_TRANSFORMATION, data, key, new IvParameterSpec(iv));
    }

    public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) {
        if (iv == null)
            return null;
        return doFinal(Cipher.DECRYPT_MODE, CBC_TRANSFORMATION, data, key, new IvParameterSpec(iv));
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, ECB_TRANSFORMATION, data, key, null);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.DECRYPT_MODE, ECB_TRANSFORMATION, data, key, null);
    }

    private static byte[] doFinal(int mode, String transformation, byte[] data, byte[] keyBytes, AlgorithmParameterSpec params) {
        byte[] result = null;
        try {
            if (data == null || keyBytes == null)
                return null;
            SecretKeySpec key = new SecretKeySpec(keyBytes, ALGORITHM);
            Cipher cipher = Cipher.getInstance(transformation);
            // ECB takes no parameters, so a null spec selects the two-argument init.
            if (params == null)
                cipher.init(mode, key);
            else
                cipher.init(mode, key, params);
            result = cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return result;
    }
}
