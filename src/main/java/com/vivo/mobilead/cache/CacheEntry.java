package com.vivo.mobilead.cache;

import java.io.File;

/**
 * A file held by the disk cache: its key and file.
 */
public class CacheEntry {
    private final String key;
    private final File file;

    public CacheEntry(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public long getSize() {
        return file.length();
    }
}
