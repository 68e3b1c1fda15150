package app.core.lib.cache.disk.store.check;

import java.io.File;

/**
 * Checks a disk-cache file before it is read: it must be an existing, readable, non-empty file.
 */
public class CacheFileChecker {
    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
