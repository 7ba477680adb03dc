// Stand-in for the app's backend: opens the encrypted bizContent of a request and signs the answers.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server half of com.ralrilio.KjtCryptUtils. The private key pairs with the public key that
 * com.ralrilio.jni.JniManager (stubs/android) hands to the app.
 */
final class Crypto {

    /** PKCS#8, Base64. */
    private static final String PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQC9FtIGb8EibJg8" +
            "ljws6TZB1GnVfrA/2K0B39Ph4PKelwdL1/JtKbAQwC2gjKvLjFpjaf0rrTePkOWc" +
            "0bJJIqoVNOP9J/K3z9Ssg6VimbszYG84SJaELWscFKzoTLD43vLncZ4IwF1ZHyQW" +
            "Xko6SvKNDnOu2ecyF1wm0N7FoWebJYpvGokJi/O3W7dF70SiabfH8KyEdbzpzkIF" +
            "NVbJl0MMH2N4MeY0+jVtgdZ8vrGkfgfRuAf5/jVioHqp6d4MMnC8Hwi5kPoAH3lT" +
            "VLsMH1QXitZWY90eNC47gcsH6dSlSlb/zz3eKRft7RfYobkce86d+gsTNMvVwWY3" +
            "REIxWGKtAgMBAAECggEAFazegXdhC8mn/9X26u0G16/6O8tsd70mQ989AhkPpsdI" +
            "QlTsSMAtGxZ0hIFrlgcuO1QkfdO62T2yXHIbPk/3cDviYJwqMhDkX6wtkqptr5t/" +
            "1FNZ0agFLbBfC7fy12xzKr228Gjgqn0r3VaMqrb5q9q6vxHiczcDTL3Hs57nafzG" +
            "tawbTcHZmP9fptIRgVyRaAxwrxH3I3F+TtIBZ8QiY1hkTSJ3C3B5hHWRgR3vrbr0" +
            "hDT1gDT6sSJtKjpHqnw+Uj+QJtpiVXGpb5xk6IASHiWmAGBSV2LWgnxvmVNXuwPi" +
            "S8fHW3d5DFaKBWzZ1cnfuQwfzH7SIg8Zn+Ev+TZ0zwKBgQDihD8ydfTD/pQG4lb0" +
            "mMl2De3tGkMkxXK56JjGoWT8YewG2nMj78q9F5EJJFLDmoLvgEt4oCygh+FHm9oy" +
            "6JEo2YSCc1mohikAevGmU5VtSUJwCVlXNe2sBBo7D/OQiulzs7/6QX5MDqp8xuL4" +
            "LMEpV4C6+YNAv+NW1RNKPq9KkwKBgQDVs3RgckIrnuq7TdAERVNamTegZ6MF0gqK" +
            "TIvtExFNPgg7oRNZBzMVaexxCvNbYoqMfxrAjT2onXBr2vLCGQSr7yXQ1ivT/tPN" +
            "oqvREMN4ScRhzU+siwTUZeMEzuJ7kUSCML6mv9KqWOS2bxontN8s3ldYBOK+1bF/" +
            "rvjd1OWlvwKBgQCvBVwHU1jyb6xUvWJO0Bcp3o1uXJJwwRdqSixxnZb343mJuhSp" +
            "Oci+3oy0MZq5hJOTFuA5rhmNWDBbMjMgjs5Kb/eRDCvEqRTZSCWbTI3yyV5KTw72" +
            "8bZY6TqTVDnv/0Vunv7BEQXTIqnci5goBfyiQvg2gEBIMXwpRa4H+fNbfQKBgHHL" +
            "V4MsFJRJ0VDgBI7ho5swz3A4/5RP3pD6ZeBeMO5iw9uM0FKuBMO4XdFsNV5KQODD" +
            "pik2jMjG3WBxfKdizxwHAqoMAdancX2ky71OIehhz5MM0wpcFLxNbO/Ygr2uAz8Y" +
            "Wc1NhA51u4Rx8QmHxPeNhhE2uM9J13TYZWkqvwbdAoGAdOZRXnQdi+f5VDZNOFKa" +
            "Cn/VG6sG05Y4ZEMWq+liy+2AVSgJPmO4DauJ7Bfzq0OdLl12i3LEyTyQqGRU/Oy+" +
            "z8WdzHvYQ7Ki/R+QfTlTwh6erCYtZ6hZTGnq9oWGify1r9tqSP9FErMZFzE9dKpx" +
            "0pJfJk/B1yOxlZQisUKi+yk=";

    private static final PrivateKey KEY = privateKey();

    private Crypto() {
    }

    /**
     * Inverse of KjtCryptUtils.encryptRequest:
     * version$b64(rsa(HM_Key))$b64(rsa(IM_Key))$b64(IV)$b64(AES-CBC(msg, IM_Key, IV))$b64(HmacSHA256(ciphertext, HM_Key)).
     */
    static String decrypt(String packed) throws Services.Failure {
        String[] parts = packed.split("\\$");
        if (parts.length != 6)
            throw new Services.Failure(Services.BAD_REQUEST, "bizContent is not in the encrypted format");
        try {
            Base64.Decoder b64 = Base64.getDecoder();
            byte[] macKey = rsaDecrypt(b64.decode(parts[1]));
            byte[] cipherKey = rsaDecrypt(b64.decode(parts[2]));
            byte[] iv = b64.decode(parts[3]);
            byte[] cipherText = b64.decode(parts[4]);
            byte[] mac = b64.decode(parts[5]);

            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(macKey, "HmacSHA256"));
            if (!MessageDigest.isEqual(hmac.doFinal(cipherText), mac))
                throw new Services.Failure(Services.BAD_REQUEST, "bizContent failed its HMAC check");

            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipherKey, "AES"), new IvParameterSpec(iv));
            return new String(aes.doFinal(cipherText), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Services.Failure(Services.BAD_REQUEST, "bizContent could not be decrypted");
        }
    }

    /** SHA1WithRSA over the UTF-8 bytes, Base64 without line breaks (what VerifyUtils checks). */
    static String sign(String content) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KEY);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] rsaDecrypt(byte[] data) throws GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KEY);
        return rsa.doFinal(data);
    }

    private static PrivateKey privateKey() {
        try {
            byte[] der = Base64.getDecoder().decode(PRIVATE_KEY);
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
