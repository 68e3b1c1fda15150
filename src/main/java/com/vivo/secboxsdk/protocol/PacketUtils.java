package com.vivo.secboxsdk.protocol;

/**
 * Big-endian reads and writes of the packet's fixed-size fields.
 */
public final class PacketUtils {
    private PacketUtils() {
    }

    /** the first two bytes as an unsigned big-endian short */
    public static int readUnsignedShort(byte[] bytes) {
        return readUnsignedShort(bytes, 0);
    }

    static int readUnsignedShort(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    static int readInt(byte[] bytes, int offset) {
        return (readUnsignedShort(bytes, offset) << 16) | readUnsignedShort(bytes, offset + 2);
    }

    static long readLong(byte[] bytes, int offset) {
        return ((long) readInt(bytes, offset) << 32) | (readInt(bytes, offset + 4) & 0xFFFFFFFFL);
    }
}
