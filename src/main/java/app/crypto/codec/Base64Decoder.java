package app.crypto.codec;

import android.util.Base64;

/** Base64 step of {@link StringDecryptor}: hands on to Android's decoder. */
public final class Base64Decoder {
    private Base64Decoder() {}

    public static byte[] decode(byte[] src, int flags) {
        return Base64.decode(src, flags);
    }
}
