/*
 * Seals a string for local storage. The text's bytes are framed between the first and last eight
 * bytes of deviceId and encrypted with a key from AESUtils.createAESKey(128). The ciphertext is
 * then framed the same way with that key's own bytes, and the whole is Base64-encoded. decryptSave
 * reverses these steps and accepts the plaintext only if its frame still matches deviceId. merge,
 * unMergeContent and unMergeJudge share one layout: an 8-byte prefix, then the body, then an
 * 8-byte suffix.
 */
package com.ralrilio;

import android.text.TextUtils;

public class KjtCryptSaveUtils {
    /**
     * Only the first and last eight bytes take part in framing; an id shorter than 8 bytes makes
     * both save methods return an empty string.
     */
    public static String deviceId = "DEVICE_ID_355757010176259";

    public static String encryptSave(String text) {
        // Null, empty, or shorter-than-16-character text yields an empty string, the same result
        // as a failed device check.
        if (!TextUtils.isEmpty(text) && text.length() >= 16) {
            byte[] device_id = deviceId == null ? null : deviceId.getBytes();
            if (device_id != null && device_id.length >= 8) {
                byte[] contents = merge(text.getBytes(), device_id);
                byte[] aesKey = AESUtils.createAESKey(128);
                // The key travels with its ciphertext, so the output length is the ciphertext
                // length plus 16.
                byte[] mergeContents = merge(AESUtils.encrypt(contents, aesKey), aesKey);
                return Base64Utils.encodeToString(mergeContents);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public static String decryptSave(String text) {
        if (!TextUtils.isEmpty(text) && text.length() >= 16) {
            byte[] device_id = deviceId == null ? null : deviceId.getBytes();
            if (device_id != null && device_id.length >= 8) {
                byte[] cipherText = Base64Utils.decode(text);
                byte[] data = AESUtils.decrypt(unMergeContent(cipherText), unMergeJudge(cipherText));
                // A payload under 16 bytes cannot hold both device frames checked below.
                if (data.length < 16) {
                    return "";
                } else {
                    // Each k compares prefix byte k with deviceId byte k, and suffix byte k with
                    // byte k of deviceId's last eight. Any mismatch returns an empty string.
                    for (int k = 0; k < 8; k++) {
                        if (device_id[k] != data[k] || device_id[device_id.length - 8 + k] != data[data.length - 8 + k]) {
                            return "";
                        }
                    }

                    byte[] contents = unMergeContent(data);
                    return new String(contents);
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    private static byte[] merge(byte[] data, byte[] key) {
        // Example: 20 data bytes and a 16-byte key give 36 bytes: key bytes 0 to 7 at 0 to 7, the
        // data at 8 to 27, and the key's last eight at 28 to 35.
        byte[] contents = new byte[data.length + 16];
        System.arraycopy(key, 0, contents, 0, 8);
        System.arraycopy(data, 0, contents, 8, data.length);

        for (int k = 0; k < 8; ++k) {
            contents[k + 8 + data.length] = key[key.length - 8 + k];
        }

        return contents;
    }

    private static byte[] unMergeContent(byte[] src) {
        // A source under 16 bytes gives a negative size and throws.
        byte[] contents = new byte[src.length - 16];
        System.arraycopy(src, 8, contents, 0, contents.length);
        return contents;
    }

    private static byte[] unMergeJudge(byte[] src) {
        // Rebuilds the key from both ends; for a 16-byte key the two halves restore it exactly.
        byte[] judge = new byte[16];
        System.arraycopy(src, 0, judge, 0, 8);
        System.arraycopy(src, src.length - 8, judge, 8, 8);
        return judge;
    }

    public static String decryptJni(String cryptResult) {
        // Reads hex text in the outer layout and returns the decrypted bytes as a string, with no
        // device check or inner unframing.
        byte[] src = HexUtils.decodeHex(cryptResult.toCharArray());
        byte[] contents = unMergeContent(src);
        byte[] data = AESUtils.decrypt(contents, unMergeJudge(src));
        return new String(data);
    }
}
