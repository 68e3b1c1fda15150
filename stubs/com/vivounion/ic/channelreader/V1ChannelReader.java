// Stand-in for the outside APK channel-reader library (not served as a jar): V1 mode keeps the
// channel as the text of the APK's zip archive comment.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class V1ChannelReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    public static ChannalInfo readChannel(File file, String packageName) {
        try {
            byte[] comment = readComment(file);
            return new ChannalInfo(comment == null ? null : new String(comment, StandardCharsets.UTF_8).trim(), null);
        } catch (IOException e) {
            return new ChannalInfo(null, e);
        }
    }

    /** Offset of the end-of-central-directory record, or -1. */
    static long findEocd(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        long min = Math.max(0, length - EOCD_SIZE - 0xFFFF);
        for (long pos = length - EOCD_SIZE; pos >= min; pos--) {
            raf.seek(pos);
            if (Integer.reverseBytes(raf.readInt()) == EOCD_SIGNATURE) {
                raf.seek(pos + EOCD_SIZE - 2);
                int commentLength = Short.reverseBytes(raf.readShort()) & 0xFFFF;
                if (pos + EOCD_SIZE + commentLength == length) {
                    return pos;
                }
            }
        }
        return -1;
    }

    static byte[] readComment(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                throw new IOException("not a zip file: " + file);
            }
            raf.seek(eocd + EOCD_SIZE - 2);
            int commentLength = Short.reverseBytes(raf.readShort()) & 0xFFFF;
            if (commentLength == 0) {
                return null;
            }
            byte[] comment = new byte[commentLength];
            raf.readFully(comment);
            return comment;
        }
    }
}
