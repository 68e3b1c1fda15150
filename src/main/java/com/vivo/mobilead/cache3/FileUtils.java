/*
 * Unpacks a zip stream into a directory and deletes files or whole trees, either inline or on a
 * background thread. extractZip builds the target directory with makeDirs, then walks the entries
 * in stream order, writing each file through createFile and its own FileOutputStream.
 * deleteInBackground hands deleteRecursively to ThreadHelper under the FileUtils class lock.
 */
package com.vivo.mobilead.cache3;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class FileUtils {

    /**
     * Returns true after the last entry is written, and false on a marked entry name or on any
     * exception, which is logged; files already written stay on disk in both cases.
     */
    public static boolean extractZip(String targetPath, InputStream inputStream) {
        File targetFile = new File(targetPath);
        OutputStream outputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            if (!targetFile.exists()) makeDirs(targetFile);
            String path = targetFile.getAbsolutePath() + StringDecryptor.decryptString(new byte[]{}, 112);
            // The ZipInputStream constructor that takes a Charset exists only from API 24; older
            // devices use the default constructor, which reads entry names as UTF-8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset charset = Charset.forName(StringDecryptor.decryptString(new byte[]{}, 172));
                zipInputStream = new ZipInputStream(inputStream, charset);
            } else {
                zipInputStream = new ZipInputStream(inputStream);
            }

            ZipEntry zipEntry = null;
            byte[] buffer = new byte[20480];
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {

                File entryFile = new File(path + zipEntry.getName());
                // A name containing the decrypted marker ends the whole extraction with false
                // before that entry is created; the finally block still closes the streams.
                if (zipEntry.getName().contains(StringDecryptor.decryptString(new byte[]{}, 60))) {
                    return false;
                }
                if (zipEntry.isDirectory()) {
                    makeDirs(entryFile);
                } else {
                    try {
                        if (entryFile.exists()) {
                            entryFile.delete();
                        }
                    } catch (Exception e) {
                    }

                    createFile(entryFile);
                    outputStream = new FileOutputStream(entryFile);
                    while (true) {
                        // Reads at most 4096 bytes per call into the 20480-byte buffer. A
                        // zero-length read is retried once; a second zero in a row throws, so the
                        // method returns false, while -1 ends the entry.
                        int len = zipInputStream.read(buffer, 0, 4096);
                        if (len == 0) {
                            len = zipInputStream.read(buffer, 0, 4096);
                        }
                        if (len < 0) {
                            break;
                        }
                        if (len == 0) {
                            closeQuietly(outputStream);
                            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 186));
                        }
                        outputStream.write(buffer, 0, len);
                    }
                    closeQuietly(outputStream);

                }

            }
        } catch (Exception e) {
            String tag = StringDecoder.decode(new byte[]{}, 108);
            LogUtil.error(tag, e.getMessage());
            return false;
        } finally {
            // Runs on every exit, the early returns included; closing the ZipInputStream also
            // closes the InputStream the caller passed in.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                } catch (Exception e) {
                }
                closeQuietly(outputStream);
            }
            if (zipInputStream != null) {
                closeQuietly(zipInputStream);
            }
        }

        return true;
    }

    /**
     * Deletes children before their parent because File.delete removes only empty directories: for
     * dir/sub/b.txt it deletes b.txt, then sub, then dir. A null or missing file does nothing, and
     * failed deletes go unreported.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.exists()) {
                if (fileOrDirectory.isDirectory()) {
                    File[] files = fileOrDirectory.listFiles();
                    if (files != null && files.length > 0) {
                        for (File child : files) {
                            deleteRecursively(child);
                        }
                    }
                }
                fileOrDirectory.delete();
            }
        }
    }

    private static boolean makeDirs(File dir) {
        try {
            Stack<File> dirPaths = new Stack<File>();
            // Stacks each missing directory up to the first existing ancestor: for /data/x/y/z
            // with /data/x present it pushes z then y, so y is popped and made first.
            while (dir != null) {
                if (dir.exists()) {
                    break;
                }
                dirPaths.push(dir);
                dir = dir.getParentFile();
            }
            boolean resultFlag = true;
            while (dirPaths.size() > 0) {
                File dirPath = dirPaths.pop();
                // Once one mkdir fails, the short-circuit skips every later mkdir and the result
                // stays false.
                if (resultFlag && dirPath.mkdir()) {

                } else {
                    resultFlag = false;
                }
            }
            return resultFlag;
        } catch (Exception e) {
        }
        return false;
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            if(closeable != null) closeable.close();
        } catch(Throwable e) {
        }
    }

    public static void deleteInBackground(final String path) {
        ThreadHelper.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if(!TextUtils.isEmpty(path)) {
                        // Serializes background deletions with each other; a direct
                        // deleteRecursively call does not take this lock.
                        synchronized (FileUtils.class) {
                            FileUtils.deleteRecursively(new File(path));
                        }
                    }
                } catch (Throwable e) {
                    String msg = e.getMessage();
                    LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 241), msg);
                }
            }
        });
    }
    /**
     * Returns createNewFile's result, which is false when the file already exists. The makeDirs
     * result is ignored, so a parent that could not be made shows up as the rethrown IOException.
     */
    private static boolean createFile(File file) throws IOException {
        File dir = file.getParentFile();
        if(dir != null && !dir.exists()) {
            makeDirs(dir);
        }
        try {
            return file.createNewFile();
        } catch(IOException e) {
            throw e;
        }
    }
}
