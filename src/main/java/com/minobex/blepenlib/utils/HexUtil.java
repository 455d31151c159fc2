/*
 * Converts between byte arrays and hex text, two digits per byte.
 */
package com.minobex.blepenlib.utils;

/**
 * 字节数组与十六进制字符串互转
 */
public class HexUtil {

    /** 小写十六进制，addSpace 时每字节之间加空格 */
    public static String formatHexString(byte[] data, boolean addSpace) {
        // Null or empty input gives null, not an empty string.
        if (data == null || data.length < 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking to 0..255 avoids sign-extended output, and single digits get a leading zero,
            // so {0x02, 0xA1} becomes 02a1, or 02 a1 with spaces once the trailing space is
            // trimmed.
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex);
            if (addSpace) {
                sb.append(" ");
            }
        }
        return sb.toString().trim();
    }

    /** "021800" → {0x02, 0x18, 0x00}，大小写均可 */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.trim().isEmpty()) {
            return null;
        }
        String hex = hexString.trim().toUpperCase();
        // Odd-length input drops its last digit: 0a1 gives one byte, 0x0A.
        byte[] d = new byte[hex.length() / 2];
        for (int i = 0; i < d.length; i++) {
            d[i] = (byte) (Character.digit(hex.charAt(2 * i), 16) << 4 | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return d;
    }
}
