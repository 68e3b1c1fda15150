/*
 * Copies a stream into a file, deletes files and folders recursively, and hashes a file, each read
 * through an 8 KB buffer. copyToFile and digest close their streams in finally blocks through
 * closeQuietly, so a failure partway still releases them. Failures are logged and reported as
 * false or null rather than thrown.
 */
package com.vivo.unionsdk.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * Any exception from close is swallowed, so closing in a finally block cannot replace the
     * result the caller is about to return.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Copies the stream into the file (overwriting it); closes the stream when asked. */
    public static boolean copyToFile(InputStream in, File file, boolean closeInput) {
        if (in == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
        // constructor throws and the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            LOG.e("FileUtils", "copy to " + file + " failed", e);
            return false;
        } finally {
            closeQuietly(out);
            // The input is closed only when closeInput is set; otherwise the caller still owns it
            // and must close it.
            if (closeInput) {
                closeQuietly(in);
            }
        }
    }

    /** Deletes a file or a folder with its content. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, which ends the recursion; a folder's children go
        // first because File.delete cannot remove a folder that still has content.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Hex digest of the file with the given algorithm, or null. */
    public static String digest(File file, String algorithm) {
        InputStream in = null;
        try {
            // An unknown algorithm name throws here, and the catch turns it into a null result.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            // Two lowercase hex digits per byte, so a SHA-256 digest gives a 64-character string.
            return Helpers.toHex(md.digest());
        } catch (Exception e) {
            LOG.e("FileUtils", "digest of " + file + " failed", e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
