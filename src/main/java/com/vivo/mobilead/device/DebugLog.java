/*
 * Forwards messages to LogWriter under a decoded tag only while the static DEBUG flag is true, and
 * substitutes a decoded default for a null message.
 */
package com.vivo.mobilead.device;

import app.crypto.codec.StringDecoder;

import logkit.output.LogWriter;

public final class DebugLog {
    private static boolean DEBUG = false;

    public static void log(Object msg) {
        if (!DEBUG) {
            return;
        }

        if (msg == null) {
            msg = StringDecoder.decode(new byte[]{}, 41);
        }

        LogWriter.write(StringDecoder.decode(new byte[]{}, 151), msg.toString());
    }
}
