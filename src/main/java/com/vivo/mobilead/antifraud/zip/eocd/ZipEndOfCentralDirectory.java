/*
 * Locates the End of Central Directory record at the tail of a zip file and reads the central
 * directory size and offset from it. The search first assumes no trailing comment and reads only
 * the last 22 bytes, then retries allowing up to 65535 comment bytes. A match comes back as a
 * little-endian slice starting at the record, plus its absolute file offset.
 */
package com.vivo.mobilead.antifraud.zip.eocd;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import stringobf.runtime.core.decode.impl.ByteStringDecoder;
import stringobf.runtime.core.decode.impl.KeyedStringDecoder;

/**
 * 描述: End of Central Directory (EOCD) 用于获取zip包里的中央目录信息
 */
public final class ZipEndOfCentralDirectory {
    /**
     * Byte offsets counted from the record's signature: directory size at 12, directory offset at
     * 16, comment length at 20.
     */
    private static final int CD_OFFSET_OFFSET = 16;
    private static final int CD_SIZE_OFFSET = 12;
    private static final int COMMENT_LENGTH_OFFSET = 20;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xFFFF;
    // read with RandomAccessFile.readInt(), which is big-endian
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x504b0607;
    private static final int ZIP64_LOCATOR_SIZE = 20;

    private static void checkLittleEndian(ByteBuffer eocd) {
        if (eocd.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 128));
        }
    }

    /**
     * Uses an absolute get, so the buffer's position is not moved; masking keeps values above 2^31
     * positive, e.g. bytes FF FF FF FF give 4294967295 rather than -1.
     */
    public static long readCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CD_OFFSET_OFFSET);
    }

    public static long readCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + CD_SIZE_OFFSET);
    }

    private static long readUnsignedInt(ByteBuffer eocd, int offset) {
        return eocd.getInt(offset) & 0xffffffffL;
    }

    /**
     * Returns null for files under 22 bytes or when neither search finds a valid record; both
     * searches move the file pointer.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile zip) throws IOException {
        if (zip.length() < EOCD_SIZE) {
            return null;
        }
        Pair<ByteBuffer, Long> eocd = searchEndOfCentralDirectory(zip, 0);
        return eocd != null
                ? eocd
                : searchEndOfCentralDirectory(zip, MAX_COMMENT_SIZE);
    }

    private static Pair<ByteBuffer, Long> searchEndOfCentralDirectory(RandomAccessFile zip, int maxCommentSize)
            throws IOException {
        if ((maxCommentSize < 0) || (maxCommentSize > MAX_COMMENT_SIZE)) {
            throw new IllegalArgumentException(KeyedStringDecoder.decode(new byte[]{}, 230) + maxCommentSize);
        }
        long fileSize = zip.length();
        if (fileSize < EOCD_SIZE) {
            return null;
        }
        // With a 1000-byte file and a limit of 65535, commentLength is 978, so all 1000 bytes are
        // read from offset 0.
        int commentLength = (int) Math.min(
                maxCommentSize,
                fileSize - EOCD_SIZE);
        int eocdWithCommentSize = commentLength + EOCD_SIZE;
        ByteBuffer eocdWithComment = ByteBuffer.allocate(eocdWithCommentSize);
        eocdWithComment.order(ByteOrder.LITTLE_ENDIAN);
        long eocdWithCommentOffset = fileSize - eocdWithCommentSize;
        zip.seek(eocdWithCommentOffset);
        zip.readFully(eocdWithComment.array(), eocdWithComment.arrayOffset(), eocdWithComment.capacity());
        int eocdOffsetInBuffer = findEocdOffset(eocdWithComment);
        if (eocdOffsetInBuffer == -1) {
            return null;
        }
        ((Buffer) eocdWithComment).position(eocdOffsetInBuffer);
        // position() is 0 in the slice, so the field offsets apply directly; slice() resets the
        // order to big-endian, hence the order call.
        ByteBuffer eocd = eocdWithComment.slice();
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        long eocdOffset = eocdWithCommentOffset + eocdOffsetInBuffer;
        return Pair.create(eocd, eocdOffset);
    }

    public static final boolean hasZip64Locator(RandomAccessFile zip, long eocdOffset) throws IOException {
        // The ZIP64 locator sits in the 20 bytes directly before the record; an offset below 20
        // leaves no room for it, so false is returned without reading.
        long zip64LocatorOffset = eocdOffset - ZIP64_LOCATOR_SIZE;
        if (zip64LocatorOffset < 0) {
            return false;
        }
        zip.seek(zip64LocatorOffset);
        int intSignature = zip.readInt();
        return intSignature == ZIP64_LOCATOR_SIGNATURE;
    }

    private static int findEocdOffset(ByteBuffer eocdWithComment) {
        checkLittleEndian(eocdWithComment);
        int eocdWithCommentSize = eocdWithComment.capacity();
        if (eocdWithCommentSize < EOCD_SIZE) {
            return -1;
        }
        int maxCommentSize = Math.min(
                eocdWithCommentSize - EOCD_SIZE,
                MAX_COMMENT_SIZE);
        // Candidates are tried shortest comment first, and a signature counts only if the stored
        // comment length equals the distance to the buffer end, so signature bytes inside a
        // comment are not taken. With a 30-byte buffer, an 8-byte comment puts the match at offset
        // 0.
        for (int expectedCommmentLength = 0;
             expectedCommmentLength <= maxCommentSize;
             expectedCommmentLength++) {
            int eocdOffset = eocdWithCommentSize - EOCD_SIZE - expectedCommmentLength;
            if (eocdWithComment.getInt(eocdOffset) == EOCD_SIGNATURE) {
                int actualCommentLength =
                        readUnsignedShort(
                                eocdWithComment, eocdOffset + COMMENT_LENGTH_OFFSET);
                if (actualCommentLength == expectedCommmentLength) {
                    return eocdOffset;
                }
            }
        }

        return -1;
    }


    /**
     * Masking makes 0xFFFF read as 65535 rather than -1.
     */
    private static int readUnsignedShort(ByteBuffer eocdWithComment, int i) {
        return eocdWithComment.getShort(i) & 0xffff;
    }
}
