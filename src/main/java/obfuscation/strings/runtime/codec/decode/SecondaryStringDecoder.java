package obfuscation.strings.runtime.codec.decode;

import app.crypto.codec.StringDecoder;

/**
 * Second hidden-string entry point. Like {@link StringDecoder} it gives the bytes back unchanged: a
 * hidden string stays hidden.
 */
public final class SecondaryStringDecoder {
    private SecondaryStringDecoder() {}

    public static String decode(byte[] src, int key) {
        return StringDecoder.decode(src, key);
    }
}
