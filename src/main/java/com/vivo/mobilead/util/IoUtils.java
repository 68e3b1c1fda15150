package com.vivo.mobilead.util;

import java.io.Closeable;

/** The ad SDK's stream helpers. */
public final class IoUtils {

    /** Closes each of {@code closeables}, ignoring what closing throws; null entries are skipped. */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
