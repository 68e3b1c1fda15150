/*
 * Computes the CRC32 of a string's UTF-8 bytes, but only after init has run. Before init, or for a
 * null value, it returns 0.
 */
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/** The request-signature routine: a checksum over the joined request values. */
public class Wave {
    /**
     * The flag is volatile so that init on one thread is seen by callers on other threads.
     */
    private static volatile boolean ready;

    public static void init() {
        ready = true;
    }

    public static long waveStringNet(String value) {
        if (!ready || value == null) {
            return 0L;
        }
        CRC32 crc = new CRC32();
        crc.update(value.getBytes(StandardCharsets.UTF_8));
        // The result is the unsigned 32-bit checksum held in a long, from 0 to 4294967295.
        return crc.getValue();
    }
}
