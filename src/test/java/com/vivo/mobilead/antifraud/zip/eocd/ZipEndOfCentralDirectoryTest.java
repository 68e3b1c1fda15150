package com.vivo.mobilead.antifraud.zip.eocd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The end-of-central-directory reader finds the record behind a comment (skipping a signature that
 * stands inside the comment), reads the central directory's offset and size from it, and tells a
 * zip64 locator in front of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipEndOfCentralDirectoryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsTheRecordBehindACommentAndReadsTheCentralDirectory() throws Exception {
        File file = tmp.newFile("a.zip");
        String comment = "PK\u0005\u0006 a comment that holds a signature";
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : new String[]{"one.txt", "two.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes("UTF-8"));
                zip.closeEntry();
            }
            zip.setComment(comment);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        long expectedEocd = bytes.length - 22 - comment.length();
        int cdStart = indexOf(bytes, new byte[]{'P', 'K', 1, 2});

        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEndOfCentralDirectory.findEndOfCentralDirectory(raf);
            assertNotNull(eocd);
            assertEquals(expectedEocd, (long) eocd.second);
            assertEquals(cdStart, ZipEndOfCentralDirectory.readCentralDirectoryOffset(eocd.first));
            assertEquals(expectedEocd - cdStart, ZipEndOfCentralDirectory.readCentralDirectorySize(eocd.first));
            assertFalse(ZipEndOfCentralDirectory.hasZip64Locator(raf, eocd.second));
        }
    }

    @Test
    public void noRecordInAFileThatIsNoZipAndALocatorIsSeen() throws Exception {
        File plain = tmp.newFile("plain.bin");
        Files.write(plain.toPath(), new byte[200]);
        File tiny = tmp.newFile("tiny.bin");
        Files.write(tiny.toPath(), new byte[10]);
        try (RandomAccessFile raf = new RandomAccessFile(plain, "r");
             RandomAccessFile small = new RandomAccessFile(tiny, "r")) {
            assertNull(ZipEndOfCentralDirectory.findEndOfCentralDirectory(raf));
            assertNull(ZipEndOfCentralDirectory.findEndOfCentralDirectory(small));
        }

        // a zip64 locator (20 bytes) followed by an empty end record (22 bytes)
        byte[] bytes = new byte[42];
        System.arraycopy(new byte[]{'P', 'K', 6, 7}, 0, bytes, 0, 4);
        System.arraycopy(new byte[]{'P', 'K', 5, 6}, 0, bytes, 20, 4);
        File zip64 = tmp.newFile("zip64.bin");
        Files.write(zip64.toPath(), bytes);
        try (RandomAccessFile raf = new RandomAccessFile(zip64, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEndOfCentralDirectory.findEndOfCentralDirectory(raf);
            assertEquals(20L, (long) eocd.second);
            assertTrue(ZipEndOfCentralDirectory.hasZip64Locator(raf, eocd.second));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern) {
        outer:
        for (int i = 0; i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
