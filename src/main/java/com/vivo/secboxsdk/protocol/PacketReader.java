/*
 * Parses a byte array in the layout that CryptoPacket.toBytes writes. The constructor first checks
 * the minimum size, then that the length field equals the array length, then the marker. It then
 * walks the variable-length fields with a cursor and checks each length prefix before slicing. On
 * any failed check it returns early, so every getter gives null or zero.
 */
package com.vivo.secboxsdk.protocol;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the fields of a packet written by {@link CryptoPacket#toBytes()}. A packet that is cut short, has
 * another marker or whose length field does not match gives a null header and null fields.
 */
public class PacketReader {
    private CryptoHeader header;
    private byte[] body;
    private byte[] iv;
    private byte[] encryptedKey;
    private int padding;
    private int checksum;
    private long timestamp;

    public PacketReader(byte[] packet) {
        // The minimum is the 24 fixed bytes plus the 2-byte token length, so the reads at 0, 10
        // and 24 stay in bounds; a 26-byte array passes only if its first int is 26.
        if (packet == null || packet.length < CryptoPacket.FIXED_SIZE + 2
                || PacketUtils.readInt(packet, 0) != packet.length
                || PacketUtils.readUnsignedShort(packet, CryptoPacket.MARKER_OFFSET) != CryptoPacket.MARKER) {
            return;
        }
        int keyVersion = PacketUtils.readUnsignedShort(packet, 4);
        int encryptType = PacketUtils.readUnsignedShort(packet, 6);
        int pad = PacketUtils.readUnsignedShort(packet, 8);
        long time = PacketUtils.readLong(packet, 12);
        int crc = PacketUtils.readInt(packet, 20);
        int pos = CryptoPacket.FIXED_SIZE;
        int len = PacketUtils.readUnsignedShort(packet, pos);
        pos += 2;
        // Each check also reserves room for the next length prefix: 2 bytes here, 4 before the
        // body. For example, a 5-byte token read at pos 26 needs 26 + 5 + 2 ≤ length.
        if (pos + len + 2 > packet.length) {
            return;
        }
        String token = new String(packet, pos, len, StandardCharsets.UTF_8);
        pos += len;
        len = PacketUtils.readUnsignedShort(packet, pos);
        pos += 2;
        if (pos + len + 2 > packet.length) {
            return;
        }
        byte[] ivBytes = Arrays.copyOfRange(packet, pos, pos + len);
        pos += len;
        len = PacketUtils.readUnsignedShort(packet, pos);
        pos += 2;
        if (pos + len + 4 > packet.length) {
            return;
        }
        byte[] keyBytes = Arrays.copyOfRange(packet, pos, pos + len);
        pos += len;
        len = PacketUtils.readInt(packet, pos);
        pos += 4;
        // The body must use up the rest of the array exactly. readInt can return a negative value
        // when the top bit is set, which is why the sign is checked.
        if (len < 0 || pos + len != packet.length) {
            return;
        }
        this.body = Arrays.copyOfRange(packet, pos, pos + len);
        // The fields are set only after every check has passed, so a rejected packet never leaves
        // them partly filled.
        this.header = new CryptoHeader(token, keyVersion, encryptType);
        this.iv = ivBytes;
        this.encryptedKey = keyBytes;
        this.padding = pad;
        this.checksum = crc;
        this.timestamp = time;
    }

    public CryptoHeader getHeader() {
        return header;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public int getPadding() {
        return padding;
    }

    public int getChecksum() {
        return checksum;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
