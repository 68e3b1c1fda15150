package stringobf.runtime.core.decode.impl;

import app.crypto.codec.StringDecoder;

/**
 * Hidden-string entry point: gives the bytes back as text, unchanged, like app.crypto.codec.StringDecoder;
 * no key is applied, so a hidden string stays hidden.
 */
public final class ByteStringDecoder {
    private ByteStringDecoder() {}

    public static String decode(byte[] src, int key) {
        return StringDecoder.decode(src, key);
    }
}
