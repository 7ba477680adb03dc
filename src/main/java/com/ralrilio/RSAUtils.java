/*
 * Encrypts with an X.509-encoded RSA public key and decrypts with a PKCS#8-encoded private key,
 * both with PKCS#1 v1.5 padding. Each public method parses the key and hands it to doFinal. It
 * returns null on null input or on any GeneralSecurityException, after printing its stack trace.
 */
package com.ralrilio;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encrypt(byte[] data, byte[] publicKey) {
        try {
            if (data == null || publicKey == null)
                return null;
            Key key = KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(publicKey));
            return doFinal(Cipher.ENCRYPT_MODE, data, key);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decrypt(byte[] data, byte[] privateKey) {
        try {
            if (data == null || privateKey == null)
                return null;
            Key key = KeyFactory.getInstance(ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(privateKey));
            return doFinal(Cipher.DECRYPT_MODE, data, key);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handles a single block. With PKCS#1 padding the input may be at most the key size in bytes
     * minus 11, for example 245 bytes for a 2048-bit key. Longer data throws, and the public
     * method returns null.
     */
    private static byte[] doFinal(int mode, byte[] data, Key key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }
}
