package com.vivo.mobilead.util;

import com.vivo.mobilead.cache3.DiskCache;
import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Reads one entry of the primary disk cache off the main thread and hands it to the callback:
 * type 1 as a Bitmap, type 2 as bytes, any other type as the cache file.
 */
public class CacheLoadTask extends SafeRunnable {
    private final String key;
    private final int type;
    private final LoadCallback callback;

    public CacheLoadTask(String key, int type, LoadCallback callback) {
        this.key = key;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void safelyRun() {
        Object result;
        if (type == 1) {
            result = DiskCache.getInstance().decodeBitmap(key);
        } else if (type == 2) {
            result = DiskCache.getInstance().readBytes(key);
        } else {
            result = DiskCache.getInstance().getCacheFile(key);
        }
        if (callback != null) {
            callback.onResult(key, result);
        }
    }
}
