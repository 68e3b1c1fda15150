/*
 * Keeps downloaded url bodies as files in one directory and returns them as CacheEntry objects or
 * as UTF-8 text. Lookups go through getCacheFile, which touches the file's modification time on
 * each hit. A miss goes to fetch, either on the caller's thread (getString with download) or on a
 * single background thread (put). fetch streams the body into a ".tmp" file, renames it to the
 * key, and then calls trim, which sorts files by modification time and deletes the oldest until
 * the count and byte limits hold. An empty key from hashKey means the url is never cached.
 */
package com.vivo.mobilead.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A disk cache of downloaded urls: each url's body is kept in one file of the directory, named by the hash of
 * the url. Bounded by a count of files and a total size (MB); the oldest files go first.
 */
public class DiskCache {
    private final File directory;
    private final int maxCount;
    private final long maxSizeBytes;
    /**
     * With one worker thread, put calls download one at a time in the order they were submitted,
     * and callbacks run on that thread, not on the caller's.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DiskCache(CacheBuilder builder) {
        this.directory = builder.directory;
        this.maxCount = builder.count;
        // sizeMb is a long, so for example 50 MB becomes 52,428,800 bytes without int overflow; a
        // size or count of 0 or less switches that limit off in trim.
        this.maxSizeBytes = builder.sizeMb * 1024 * 1024;
        directory.mkdirs();
    }

    /** file name of the url: its key in the three-level disk cache */
    public String hashKey(String url) {
        return com.vivo.mobilead.cache3.DiskCache.getInstance().hashKey(url);
    }

    /** the cached file of the url, or null when it is not cached */
    public CacheEntry getCacheFile(String url) {
        String key = hashKey(url);
        File file = new File(directory, key);
        if (key.isEmpty() || !file.isFile()) {
            return null;
        }
        // Touching the modification time on each hit makes trim treat this file as recently used,
        // so modification-time order acts as least-recently-used order.
        file.setLastModified(System.currentTimeMillis());
        return new CacheEntry(key, file);
    }

    /** the cached body of the url as UTF-8 text; empty when it is not cached (or, with download, fetched first) */
    public String getString(String url, boolean download) {
        CacheEntry entry = getCacheFile(url);
        if (entry == null && download) {
            entry = fetch(url);
        }
        if (entry == null) {
            return "";
        }
        // A read failure returns the same empty string as a miss, so callers cannot tell the two
        // apart.
        try (InputStream in = new FileInputStream(entry.getFile())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** downloads the url into the cache off the calling thread (or uses the cached file) and tells the callback */
    public void put(final String url, final CacheCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CacheEntry entry = getCacheFile(url);
                if (entry == null) {
                    entry = fetch(url);
                }
                if (callback != null) {
                    if (entry != null) {
                        callback.onSuccess(entry);
                    } else {
                        // This path covers a non-200 status, an empty key, a failed rename, an
                        // exception, or the new file being evicted by trim right after download.
                        callback.onFailure(url, new java.io.IOException("cannot cache " + url));
                    }
                }
            }
        });
    }

    private CacheEntry fetch(String url) {
        String key = hashKey(url);
        if (key.isEmpty()) {
            return null;
        }
        // The body goes to key plus ".tmp" and is renamed only once complete, so getCacheFile
        // never returns a half-written file under the key.
        File tmp = new File(directory, key + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            File file = new File(directory, key);
            if (!tmp.renameTo(file)) {
                return null;
            }
            // Trimming after the rename counts the new file too; if it alone exceeds the limit,
            // for example a 2 MB body with a 1 MB limit, trim deletes it after the older files,
            // hence the isFile check below.
            trim();
            if (!file.isFile()) {
                return null;
            }
            return new CacheEntry(key, file);
        } catch (Exception e) {
            tmp.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Synchronized because fetch can run on a caller's thread and on the executor thread at once;
     * leftover ".tmp" files in the directory count toward both limits.
     */
    private synchronized void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        for (File f : files) {
            // Stops as soon as both limits hold; for example maxCount 3 with 5 files deletes the
            // two oldest and keeps the three newest.
            if ((maxCount <= 0 || count <= maxCount) && (maxSizeBytes <= 0 || total <= maxSizeBytes)) {
                break;
            }
            total -= f.length();
            if (f.delete()) {
                count--;
            }
        }
    }

    /** deletes every cached file */
    public void clear() {
        // Temp files are deleted too; a subdirectory that is not empty stays, since File.delete
        // does not recurse.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static class CacheBuilder {
        private File directory;
        private int count;
        private long sizeMb;

        public CacheBuilder(Context context) {
            // Count and size start at 0, which leaves the cache unbounded unless setCount or
            // setSize is called.
            this.directory = new File(context.getCacheDir(), "disk_cache");
        }

        public CacheBuilder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public CacheBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** the largest total size, in MB */
        public CacheBuilder setSize(long sizeMb) {
            this.sizeMb = sizeMb;
            return this;
        }

        public DiskCache build() {
            return new DiskCache(this);
        }
    }
}
