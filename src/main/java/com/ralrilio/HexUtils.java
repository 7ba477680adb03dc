/*
 * Turns hex text into bytes, two characters at a time with the high digit first. Odd length or any
 * non-hex character gives null, so "0aFf" gives {0x0A, (byte) 0xFF}.
 */
package com.ralrilio;

public class HexUtils {

    public static byte[] decodeHex(char[] hex) {
        if (hex == null || (hex.length & 1) != 0)
            return null;
        byte[] result = new byte[hex.length / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex[2 * i], 16);
            int low = Character.digit(hex[2 * i + 1], 16);
            if (high < 0 || low < 0)
                return null;
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }
}
