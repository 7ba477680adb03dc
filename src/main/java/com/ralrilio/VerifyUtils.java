/*
 * Checks SHA1withRSA signatures over UTF-8 text, using an RSA public key given as an X.509
 * encoding that is passed through Base64Utils.decode. Unlike the other crypto helpers here, every
 * exception reaches the caller.
 */
package com.ralrilio;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class VerifyUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    public static PublicKey getPublicKey(String publicKey) throws Exception {
        byte[] keyBytes = Base64Utils.decode(publicKey);
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    public static boolean verify(String content, PublicKey publicKey, String sign) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initVerify(publicKey);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        // Returns false when the signature does not match the content.
        return signature.verify(Base64Utils.decode(sign));
    }
}
