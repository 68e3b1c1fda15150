// Stand-in for the outside APK channel-reader library (not served as a jar): V2 mode keeps the
// channel as an id-value pair of the APK signing block, stored in front of the central directory.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class V2ChannelReader {
    /** Id of the channel pair in the signing block (this stand-in's own choice). */
    public static final int CHANNEL_ID = 0x56434e4c;
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    public static ChannalInfo readChannl(File file, String packageName) {
        try {
            byte[] value = readValue(file, CHANNEL_ID);
            return new ChannalInfo(value == null ? null : new String(value, StandardCharsets.UTF_8).trim(), null);
        } catch (IOException e) {
            return new ChannalInfo(null, e);
        }
    }

    static byte[] readValue(File file, int id) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long eocd = V1ChannelReader.findEocd(raf);
            if (eocd < 0) {
                throw new IOException("not a zip file: " + file);
            }
            raf.seek(eocd + 16);
            long cdOffset = Integer.reverseBytes(raf.readInt()) & 0xFFFFFFFFL;
            if (cdOffset < 24) {
                return null;
            }
            raf.seek(cdOffset - 24);
            byte[] footer = new byte[24];
            raf.readFully(footer);
            ByteBuffer fb = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = fb.getLong(0);
            if (fb.getLong(8) != MAGIC_LO || fb.getLong(16) != MAGIC_HI || blockSize < 24
                    || blockSize > cdOffset - 8) {
                return null;
            }
            byte[] pairs = new byte[(int) (blockSize - 24)];
            raf.seek(cdOffset - blockSize - 8 + 8);
            raf.readFully(pairs);
            ByteBuffer pb = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (pb.remaining() >= 12) {
                long len = pb.getLong();
                if (len < 4 || len > pb.remaining()) {
                    break;
                }
                int pairId = pb.getInt();
                byte[] value = new byte[(int) (len - 4)];
                pb.get(value);
                if (pairId == id) {
                    return value;
                }
            }
            return null;
        }
    }
}
