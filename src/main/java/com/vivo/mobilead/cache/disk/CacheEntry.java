package com.vivo.mobilead.cache.disk;

/**
 * One line of the file-cache index: the file, its key (id of its url), size, status and last update time.
 */
public class CacheEntry {
    public String status;
    public String fileName;
    public String key;
    public long fileSize;
    public long lastUpdateTime;
}
