package com.vivo.mobilead.cache3;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public final class IoUtils {
    public static final Charset DEFAULT_CHARSET = Charset.forName(StringDecryptor.decryptString(new byte[]{}, 101));

    // Looked up at class load; the result is not kept
    static {
        Charset.forName(StringDecryptor.decryptString(new byte[]{}, 54));
    }

    /**
     * Deletes the contents of {@code dir}. Throws an IOException if any file
     * could not be deleted, or if {@code dir} is not a readable directory.
     */
    public static void deleteDirectoryContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 103) + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectoryContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecryptor.decryptString(new byte[]{}, 163) + file);
            }
        }
    }

    /**
     * Closes {@code closeable}, ignoring any checked exceptions. Does nothing
     * if {@code closeable} is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

}
