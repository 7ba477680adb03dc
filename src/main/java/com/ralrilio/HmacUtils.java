/*
 * Computes an HMAC-SHA256 tag over a byte array with a raw key. The request packer uses it to sign
 * its ciphertext, and the unpacker uses it to recompute the tag for comparison.
 */
package com.ralrilio;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

    private static final String ALGORITHM = "HmacSHA256";

    public static byte[] sign(byte[] data, byte[] keyBytes) {
        byte[] result = null;
        try {
            // Null data or a null key returns null instead of throwing.
            if (data == null || keyBytes == null)
                return null;
            SecretKeySpec key = new SecretKeySpec(keyBytes, ALGORITHM);
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(key);
            result = mac.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // A missing algorithm or a rejected key is only printed, so result stays null and
            // callers get null back.
            e.printStackTrace();
        }
        return result;
    }
}
