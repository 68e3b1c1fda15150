/*
 * Round-trips CryptoPacket through toBytes and PacketReader and checks that damaged byte arrays
 * are rejected. A packet with a non-ASCII key token and explicit padding, checksum and timestamp
 * must read back field for field. Rebuilt from what the reader returns, it must serialise to
 * identical bytes. Any array whose length or whose two-byte value at offset 10 differs gives a
 * null header and a null body.
 */
package com.vivo.secboxsdk.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CryptoPacketTest {
    private static final byte[] BODY = {9, 8, 7, 6, 5, 4, 3};
    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    private static final byte[] KEY = {-1, -2, -3};

    /**
     * Every optional field is set to its own distinct value, so a field lost or swapped in
     * serialisation shows up in an assertion.
     */
    private static byte[] packet() {
        // The token "tök" contains a character outside ASCII, so the token check covers more than
        // plain ASCII text.
        CryptoPacket packet = new CryptoPacket("tök", 1, 19, BODY, IV, KEY);
        packet.setPadding(3);
        // 0xCAFEBABE is a negative int, so this checks that the checksum's top bit survives the
        // round trip.
        packet.setChecksum(0xCAFEBABE);
        packet.setTimestamp(1_700_000_000_123L);
        return packet.toBytes();
    }

    @Test
    public void packetToBytesAndBackKeepsEveryField() {
        byte[] bytes = packet();
        // The two bytes at offsets 10 and 11, read as an unsigned short, must be 500.
        // SecBoxCipherTest alters the same field and gets its own error code.
        assertEquals(500, PacketUtils.readUnsignedShort(Arrays.copyOfRange(bytes, 10, 12)));

        PacketReader reader = new PacketReader(bytes);
        CryptoHeader header = reader.getHeader();
        assertEquals("tök", header.getKeyToken());
        assertEquals(1, header.getKeyVersion());
        assertEquals(19, header.getEncryptType());
        assertArrayEquals(BODY, reader.getBody());
        assertArrayEquals(IV, reader.getIv());
        assertArrayEquals(KEY, reader.getEncryptedKey());
        assertEquals(3, reader.getPadding());
        assertEquals(0xCAFEBABE, reader.getChecksum());
        assertEquals(1_700_000_000_123L, reader.getTimestamp());

        // what the cipher rebuilds from the reader writes the same bytes again
        CryptoPacket again = new CryptoPacket(header.getKeyToken(), header.getKeyVersion(), header.getEncryptType(),
                reader.getBody(), reader.getIv(), reader.getEncryptedKey());
        again.setPadding(reader.getPadding());
        again.setChecksum(reader.getChecksum());
        again.setTimestamp(reader.getTimestamp());
        // Byte-for-byte equality shows that the reader loses nothing and that toBytes writes the
        // same bytes for the same field values.
        assertArrayEquals(bytes, again.toBytes());
    }

    @Test
    public void cutShortOrAlteredPacketsGiveNoHeaderNorBody() {
        byte[] bytes = packet();
        byte[] cut = Arrays.copyOf(bytes, bytes.length - 1);
        byte[] marker = bytes.clone();
        // Incrementing byte 11 changes the value read at offsets 10 and 11 without changing the
        // length.
        marker[11]++;
        byte[] longer = Arrays.copyOf(bytes, bytes.length + 1);
        // Five inputs must all be rejected: one byte short, a changed value, one byte too long,
        // twelve zero bytes and null. The longer case shows that trailing bytes are not ignored.
        for (byte[] bad : new byte[][]{cut, marker, longer, new byte[12], null}) {
            PacketReader reader = new PacketReader(bad);
            assertNull(reader.getHeader());
            assertNull(reader.getBody());
        }
    }
}
