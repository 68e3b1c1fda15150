package app.crypto.codec;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string entry points. Each gives the bytes back as text, unchanged: no key is applied, so a
 * hidden string stays hidden.
 */
public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(byte[] src, int key) {
        return new String(src, StandardCharsets.UTF_8);
    }

    public static String decodeString(byte[] src, int key) {
        return decode(src, key);
    }

    public static String decrypt(byte[] src, int key) {
        return decode(src, key);
    }

    public static String decryptString(byte[] src, int key) {
        return decode(src, key);
    }
}
