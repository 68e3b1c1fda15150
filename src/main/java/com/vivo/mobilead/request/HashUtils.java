/*
 * Hashes a string with a MessageDigest whose algorithm name is decoded at run time, and returns
 * the digest as lowercase hexadecimal with two characters for each digest byte.
 */
package com.vivo.mobilead.request;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.crypto.codec.StringDecoder;

public class HashUtils {
    public static final String toHexDigest(String str) throws NoSuchAlgorithmException {
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes() uses the platform default charset, so the same text can give a different
            // digest on a device with another default.
            byte[] btInput = str.getBytes();
            /** 获得摘要算法的 MessageDigest 对象 */
            MessageDigest mdInst = MessageDigest.getInstance(StringDecoder.decode(new byte[]{123, 63, 10}, 54));
            /** 使用指定的字节更新摘要 */
            mdInst.update(btInput);
            /** 获得摘要 */
            byte[] md = mdInst.digest();
            /** 把摘要转换成十六进制的字符串形式 */
            int j = md.length;
            char hexChars[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the unsigned shift, and the mask keeps
                // only the high nibble, so byte -1 (0xFF) gives index 15 and 'F' rather than a
                // negative index.
                hexChars[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                hexChars[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            // The table is uppercase and is lowered here, so byte 0x3C becomes "3C" and then "3c".
            return new String(hexChars).toLowerCase();
        } catch (Exception e) {
            throw e;
        }

    }
}
