/*
 * Holds one process-wide DiskCache that init builds once, using limits and a folder picked by
 * cacheDirectory. The other instance methods work through that cache and do nothing, or return
 * null or an empty string, while it is absent, so init must run first. The folder is the external
 * cache dir only when storage access is granted and a settings switch is on. Otherwise it is a
 * subfolder of the internal cache dir.
 */
package com.vivo.mobilead.cache4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.mobilead.cache.CacheCallback;
import com.vivo.mobilead.cache.CacheEntry;
import com.vivo.mobilead.cache.DiskCache;
import com.vivo.mobilead.util.SettingsManager;

import java.io.File;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class CacheManager {

    /**
     * Set once by init and never reset, so a later init call with other limits is ignored.
     */
    private static boolean initialized = false;
    private static DiskCache diskCache;

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on the first getInstance
     * call.
     */
    private static class InstanceHolder{
        private final static CacheManager INSTANCE = new CacheManager();
        public static CacheManager getInstance() {
            return INSTANCE;
        }
    }

    public static CacheManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static access that returns null until init has run, even though it needs no instance.
     */
    public static DiskCache getCache() {
        if(initialized)
            return diskCache;
        return null;
    }

    /**
     * Deletes only the entry's backing file. A null or empty url, a missing entry or an
     * uninitialized cache all do nothing.
     */
    public void remove(String url){
        if(diskCache != null && !TextUtils.isEmpty(url)) {
            CacheEntry entry = diskCache.getCacheFile(url);
            if (entry != null) {
                entry.getFile().delete();
            }
        }
    }

    /**
     * The synchronized check-and-set keeps two threads from both building the cache.
     */
    public synchronized void init(Context appContext, int maxCount, int maxSizeM) {
        if (initialized) {
            return;
        }
        initialized = true;
        appContext.getApplicationContext();
        diskCache = createCache(appContext, maxCount, maxSizeM);
    }

    public CacheEntry get(String key){
        if (null != diskCache) {
            return diskCache.getCacheFile(key);
        }
        return null;
    }

    public void clear(){
        if (null != diskCache) {
            diskCache.clear();
        }
    }

    /**
     * A limit of zero or less leaves the builder's own default in place, so maxCount 0 with
     * maxSizeM 50 sets only the size.
     */
    private static DiskCache createCache(Context appContext, int maxCount, int maxSize) {
        DiskCache.CacheBuilder builder = new DiskCache.CacheBuilder(appContext)
                .directory(cacheDirectory(appContext));
        if (maxCount > 0) {
            builder.setCount(maxCount);
        }
        if (maxSize > 0) {
            builder.setSize(maxSize);
        }
        return builder.build();
    }

    // <<<<  external cache  <<<<
    private static File cacheDirectory(Context cx) {
        // Below API 23 the default path counts as allowed, while from 23 both checked runtime
        // permissions must be granted.
        int apiLevel = Build.VERSION.SDK_INT;

        boolean defaultCache;
        if (apiLevel < Build.VERSION_CODES.M
                || cx.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 240)) == PackageManager.PERMISSION_GRANTED
                && cx.checkSelfPermission(StringDecryptor.decryptString(new byte[]{}, 3)) == PackageManager.PERMISSION_GRANTED){//6.0
            defaultCache = true;
        } else {
            defaultCache = false;
        }

        boolean isManager;
        // From API 30 the all-files storage access grant replaces the permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isManager = Environment.isExternalStorageManager();
        } else {
            isManager = defaultCache;
        }

        // If building the external path throws, an internal cache subfolder is returned instead.
        if (isManager && SettingsManager.getInstance().isExternalCacheEnabled()) {
            File external = null;
            try {
                external = new File(cx.getExternalCacheDir(), StringDecryptor.decryptString(new byte[]{}, 68));
            } catch (Exception e) {
                return new File(cx.getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 148));
            }
            return external;
        } else {
            return new File(cx.getCacheDir(), StringDecoder.decode(new byte[]{}, 88));
        }
    }

    public void put(String url, CacheCallback callback) {
        if (null != diskCache && null != callback) {
            diskCache.put(url, callback);
        }
    }

    /**
     * Returns an empty string rather than null when no cache exists.
     */
    public String getString(String url) {
        if (null != diskCache) {
            return diskCache.getString(url, true);
        }
        return "";
    }
}
