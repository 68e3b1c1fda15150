package ad.util.text.crypto.codec;

import app.crypto.codec.StringDecoder;

/**
 * Hidden-string entry point of the ad views. Like app.crypto.codec.StringDecoder it gives the bytes back as
 * text, unchanged: no key is applied, so a hidden string stays hidden.
 */
public final class StringCipher {
    private StringCipher() {}

    public static String decode(byte[] src, int key) {
        return StringDecoder.decode(src, key);
    }
}
