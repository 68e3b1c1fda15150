package com.vivo.mobilead.antifraud.codec;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

/**
 * String工具类
 */
public final class StringUtils {

    public static String generateNonce() {
        return String
                .format(Locale.CHINA, StringDecoder.decode(new byte[]{}, 53),
                        System.currentTimeMillis(), new Random().nextInt(100000));
    }

    private static String randomLetters(int length) {
        char[] chars = new char[length];
        Random random = new Random();
        for (int ii = 0; ii < length; ++ii) {
            chars[ii] = (char) ('a' + random.nextInt(26));
        }
        return new String(chars);
    }

    /**
     * 字节数组转 16进制。
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length << 1);
        for (byte item : data) {
            int t = item;
            while (t < 0) {
                t += 256;
            }
            if (t < 16) {
                sb.append(StringDecoder.decode(new byte[]{}, 190));
            }
            sb.append(Integer.toString(t, 16));
        }
        return sb.toString();
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEqual(String left, String right) {
        return TextUtils.equals(left, right);
    }

    public static String hexToInvertedString(String hexString) {
        return new String(invertBytes(hexToBytes(hexString)));
    }

    private static String trimToNull(String value) {
        return value == null ? null : value.trim();
    }

    /**
     * Checks if a String is not empty ("") and not null.
     *
     * 
     * @param str the String to check, may be null
     * @return {@code true} if the String is not empty and not null
     */
    public static boolean isNotEmpty(final String str) {
        return !isEmpty(str);
    }

    private static byte[] invertBytes(byte[] bytes) {
        byte[] result = new byte[bytes.length];
        for (int i = 0; i < bytes.length; ++i) {
            result[i] = (byte) ~bytes[i];
        }
        return result;
    }

    /**
     * Checks if a String is whitespace, empty ("") or null.
     *
     * 
     * @param str the String to check, may be null
     * @return {@code true} if the String is null, empty or whitespace
     */
    private static boolean isBlank(final String str) {
        return isEmpty(trimToNull(str));
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private static byte[] hexToBytes(String hexString) {
        byte[] hexBytes = hexString.getBytes();
        int hexBytesLength = hexBytes.length;
        byte[] resultBytes = new byte[hexBytesLength / 2];

        String chunk;
        for (int ptr = 0; ptr < hexBytesLength; ptr += 2) {
            chunk = new String(hexBytes, ptr, 2);
            int result = Integer.parseInt(chunk, 16);
            resultBytes[ptr / 2] = (byte) result;
        }

        return resultBytes;
    }

    /**
     * Checks if a String is not empty (""), not null and not whitespace only.
     *
     * 
     * @param str the String to check, may be null
     * @return {@code true} if the String is not empty and not null and not
     *         whitespace
     */
    private static boolean isNotBlank(final String str) {
        return !isBlank(str);
    }

    /**
     * 取反后的字节转 16进制。
     */
    private static String invertToHex(String value) {
        byte[] data = invertBytes(value.getBytes());
        StringBuilder sb = new StringBuilder(data.length << 1);
        for (byte item : data) {
            int t = item;
            while (t < 0) {
                t += 256;
            }
            if (t < 16) {
                sb.append(StringDecryptor.decryptString(new byte[]{}, 182));
            }
            sb.append(Integer.toString(t, 16));
        }
        return sb.toString();
    }
}
