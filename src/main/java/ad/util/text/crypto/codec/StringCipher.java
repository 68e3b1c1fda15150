package ad.util.text.crypto.codec;

import java.nio.charset.StandardCharsets;

/**
 * Hidden-string entry point of the ad views. It gives the bytes back as text, unchanged: no key is
 * applied, so a hidden string stays hidden.
 */
public final class StringCipher {
    private StringCipher() {}

    public static String decode(byte[] src, int key) {
        return new String(src, StandardCharsets.UTF_8);
    }
}
