package com.vivo.secboxsdk.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * A secure-box packet: the encrypted body with the iv, the encrypted key and the header naming the key.
 * Layout of {@link #toBytes()} (big-endian), read back by {@link PacketReader}:
 * <pre>
 * 0  int    total length of the packet
 * 4  ushort key version
 * 6  ushort encryption type
 * 8  ushort padding
 * 10 ushort format marker, always 500
 * 12 long   timestamp (ms)
 * 20 int    checksum (CRC32 of the body unless set)
 * 24 ushort token length, token (UTF-8)
 *    ushort iv length, iv
 *    ushort encrypted key length, encrypted key
 *    int    body length, body
 * </pre>
 */
public class CryptoPacket {
    public static final int MARKER = 500;
    public static final int MARKER_OFFSET = 10;
    static final int FIXED_SIZE = 24;

    private final String token;
    private final int keyVersion;
    private final int encryptType;
    private final byte[] data;
    private final byte[] iv;
    private final byte[] encryptedKey;
    private int padding;
    private int checksum;
    private long timestamp;

    public CryptoPacket(String token, int keyVersion, int encryptType, byte[] data, byte[] iv, byte[] encryptedKey) {
        this.token = token == null ? "" : token;
        this.keyVersion = keyVersion;
        this.encryptType = encryptType;
        this.data = data == null ? new byte[0] : data;
        this.iv = iv == null ? new byte[0] : iv;
        this.encryptedKey = encryptedKey == null ? new byte[0] : encryptedKey;
        CRC32 crc32 = new CRC32();
        crc32.update(this.data);
        this.checksum = (int) crc32.getValue();
        this.timestamp = System.currentTimeMillis();
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] toBytes() {
        byte[] tokenBytes = token.getBytes(StandardCharsets.UTF_8);
        int length = FIXED_SIZE + 2 + tokenBytes.length + 2 + iv.length + 2 + encryptedKey.length + 4 + data.length;
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.putInt(length);
        buffer.putShort((short) keyVersion);
        buffer.putShort((short) encryptType);
        buffer.putShort((short) padding);
        buffer.putShort((short) MARKER);
        buffer.putLong(timestamp);
        buffer.putInt(checksum);
        buffer.putShort((short) tokenBytes.length).put(tokenBytes);
        buffer.putShort((short) iv.length).put(iv);
        buffer.putShort((short) encryptedKey.length).put(encryptedKey);
        buffer.putInt(data.length).put(data);
        return buffer.array();
    }
}
