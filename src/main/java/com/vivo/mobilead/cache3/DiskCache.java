/*
 * Keeps three disk-backed LRU caches and a directory of extracted archives indexed in memory, all
 * looked up by the hex digest that hashKey makes from the caller's source string. init must run on
 * the singleton before anything else; until it does, the cache fields are null and most readers
 * log and return null, -1, false or 1. Writes go through writeEntry, which copies a stream into
 * value 0 of an entry and commits it. Reads open a snapshot on the primary cache, then decode,
 * measure or copy its stream, closing stream and snapshot in finally blocks.
 */
package com.vivo.mobilead.cache3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.vivo.mobilead.unified.base.callback.LoadCallback;
import com.vivo.mobilead.util.CacheLoadTask;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

/**
 * 3级 硬盘 Lru缓存
 */
public class DiskCache {
    /**
     * Opened by init as level 1 with a 20 MB limit; it is the only tier that readBytes,
     * getImageSize, getEntrySize, decodeBitmap, getSampleSize and decodeSampled read.
     */
    private DiskLruCache primaryCache; // 主缓存
    /**
     * Opened by init as level 2 with a 10 MB limit; stays null if opening fails.
     */
    private DiskLruCache secondaryCache; // 次缓存
    /**
     * Opened by init as level 3 with a 10 MB limit; stays null if opening fails.
     */
    private DiskLruCache tertiaryCache; // 第三缓存

    /**
     * Level-4 directory; saveToPathCache and getCachedPath build entry paths as this directory, a
     * separator and the digest key.
     */
    private File cacheDir;
    /**
     * Maps digest keys to absolute paths. The default LruCache sizeOf counts each entry as 1, so
     * the 50 passed by init caps it at 50 entries, and eviction deletes the evicted path on disk.
     */
    private LruCache<String, String> pathIndex;

    private static final String TAG = StringDecoder.decodeString(new byte[]{}, 1);

    public static String getTag() {
        return TAG;
    }

    /**
     * The holder-class idiom creates the instance when InstanceHolder is first loaded, and class
     * initialization makes that creation thread-safe.
     */
    public static DiskCache getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns false, after logging, if the tertiary cache was never opened.
     */
    public boolean putTertiary(String key, InputStream inputStream) {
        return writeEntry(tertiaryCache, key, inputStream);
    }

    /**
     * Extracts a zip stream into cacheDir/key and records the path in pathIndex only after
     * extractZip reports success. Extraction failure or any exception returns false and leaves the
     * index unchanged.
     */
    public boolean saveToPathCache(String source, InputStream inputStream) {
        try {
            String key = hashKey(source);
            // An index hit returns true at once, so the existing extraction is not redone and the
            // caller's stream is left unread.
            if (!TextUtils.isEmpty(pathIndex.get(key))) {
                return true;
            }

            // Same path shape that getCachedPath rebuilds when the index misses, so both methods
            // agree on where an entry lives.
            String path = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
            if (FileUtils.extractZip(path, inputStream)) {
                pathIndex.put(key, path);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public File getCacheFile(String source) {
        try {
            String key = hashKey(source);
            // Any exception, including a null primary cache before init, is caught and logged, and
            // the method then returns null.
            return primaryCache.getFile(key, 0);
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 234) + e.getMessage());
        } finally {
            DiskLruCache.closeSnapshot(null);
        }
        return null;
    }

    // 返回已缓存文件的路径，不存在时返回空字符串
    public String getCachedPath(String source) {
        // Checks the in-memory index first and falls back to the disk check only when the index
        // has no non-empty path.
        String key = hashKey(source);
        String cachedPath = pathIndex.get(key);
        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        }

        // Covers entries present on disk but absent from the index; re-adding the path means later
        // calls are answered from memory.
        String filePath = cacheDir.getAbsolutePath().concat(File.separator).concat(key);
        File file = new File(filePath);
        if (file.exists()) {
            cachedPath = file.getAbsolutePath();
            pathIndex.put(key, cachedPath);
            return cachedPath;
        }
        return "";
    }

    /**
     * Produces a lowercase hex digest of the string's default-charset bytes, using the algorithm
     * named by the string from StringDecoder. Null or empty input gives "". If the digest fails,
     * the result is String.hashCode in decimal; for example "a" gives "97", and the result can be
     * negative.
     */
    public String hashKey(String originalKey) {
        if (TextUtils.isEmpty(originalKey)) {
            return "";
        }
        String cacheKey;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decodeString(new byte[]{}, 231));
            digest.update(originalKey.getBytes());
            // toHex writes two hex characters per digest byte, so the key length is twice the
            // digest length.
            cacheKey = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(originalKey.hashCode());
        } catch (Exception e) {
            cacheKey = String.valueOf(originalKey.hashCode());
        }
        return cacheKey;
    }

    /**
     * Like hasPrimary and hasTertiary, this delegates to hasEntry, which hashes the key itself, so
     * callers pass the raw source string.
     */
    public boolean hasSecondary(String key) {
        return hasEntry(secondaryCache, key);
    }

    /**
     * 检测是否存在primary缓存
     *
     * @return 存在缓存返回true
     */
    public boolean hasPrimary(String key) {
        return hasEntry(primaryCache, key);
    }

    public boolean hasTertiary(String key) {
        return hasEntry(tertiaryCache, key);
    }

    /**
     * Private, so InstanceHolder's instance is the only one.
     */
    private DiskCache() {

    }

    /**
     * Every tier is opened with version 1 and one value per entry. Each directory is a suffix
     * appended to the app cache directory path. A tier that fails to open is logged and left null
     * without stopping the others. Calling init again reopens the tiers and replaces the fields.
     */
    public void init(Context context) {
        openCache(1, context, StringDecryptor.decryptString(new byte[]{}, 198), 1, 1, 20 * 1024 * 1024);
        openCache(2, context, StringDecoder.decodeString(new byte[]{}, 248), 1, 1, 10 * 1024 * 1024);
        openCache(3, context, StringDecoder.decodeString(new byte[]{}, 70), 1, 1, 10 * 1024 * 1024);
        // For level 4 the 50 becomes the entry-count capacity of pathIndex rather than a byte
        // limit.
        openCache(4, context, StringDecryptor.decryptString(new byte[]{}, 253), 1, 1, 50);
    }

    public boolean putPrimary(String key, InputStream inputStream) {
        return writeEntry(primaryCache, key, inputStream);
    }

    /**
     * Copies value 0 of the primary entry into a byte array. It returns null when the stream is
     * null or the copy cannot be made, and any exception is logged rather than thrown.
     */
    public byte[] readBytes(String key) {
        DiskLruCache.CacheSnapshot snapshot = null;
        InputStream inputStream = null;
        ByteArrayOutputStream os = null;
        try {
            String hashKey = hashKey(key);
            snapshot = primaryCache.get(hashKey);
            inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                os = new ByteArrayOutputStream();
                // The buffer is sized to the entry's recorded length. For a zero-length entry,
                // read with length 0 returns 0, so the loop ends at once and an empty array is
                // returned.
                int length = (int) snapshot.getLength(0);
                byte[] buff = new byte[length];
                inputStream.mark(buff.length);
                int c = -1;
                while ((c = inputStream.read(buff, 0, buff.length)) > 0) {
                    os.write(buff, 0, c);
                }
                os.flush();
                return os.toByteArray();
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 196) + e.getMessage());
        } finally {
            // The snapshot is closed first, then the buffer and the stream, each in its own try so
            // that one failure does not skip the others.
            DiskLruCache.closeSnapshot(snapshot);
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 201) + e.getMessage());
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 170) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * If the key is empty or the primary cache is unopened and a callback exists, the callback
     * gets a null result synchronously. Otherwise a CacheLoadTask is scheduled, even with an empty
     * key when the callback is null. By De Morgan's law this is the same decision that loadChecked
     * makes.
     */
    public void putPrimaryOrCallback(final String key, final int type, final LoadCallback callback) {
        if ((TextUtils.isEmpty(key) || primaryCache == null) && null != callback) {
            callback.onResult(key, null);
            return;
        }
        TaskExecutor.execute(new CacheLoadTask(key, type, callback));
    }

    /**
     * Joins the cache directory path and dir with no separator, so any separator must be part of
     * dir. mkdir creates only the last directory. If the directory still does not exist
     * afterwards, nothing is opened and the field for that level stays null.
     */
    private void openCache(int level, Context context, String dir, int appVersion, int valueCount, long maxSize) {
        String cacheDir = context.getCacheDir().getAbsolutePath() + dir;
        File diskCacheDir = new File(cacheDir);
        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdir();
        }
        if (diskCacheDir.exists()) {
            try {
                if (level == 1) {
                    primaryCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (level == 2) {
                    secondaryCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (level == 3) {
                    tertiaryCache = DiskLruCache.open(diskCacheDir, appVersion, valueCount, maxSize);
                } else if (level == 4) {
                    this.cacheDir = diskCacheDir;
                    // LruCache calls entryRemoved on eviction, explicit removal and replacement by
                    // put. Only eviction deletes the old path, so putting a new path for an
                    // existing key leaves the old files on disk.
                    pathIndex = new LruCache<String, String>((int) maxSize) {
                        @Override
                        public void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
                            LogUtil.log(DiskCache.getTag(), key + StringDecoder.decodeString(new byte[]{}, 219)
                                    + oldValue + StringDecoder.decodeString(new byte[]{}, 81) + newValue);
                            if (evicted) {
                                FileUtils.deleteInBackground(oldValue);
                            }
                        }
                    };

                    // Seeds the index from every file and directory in cacheDir, so extracted
                    // entries survive restarts. With 60 entries on disk, 10 are evicted during
                    // seeding and deleted in the background; which ones depends on the unspecified
                    // listFiles order.
                    for (File file : diskCacheDir.listFiles()) {
                        pathIndex.put(file.getName(), file.getAbsolutePath());
                    }
                }
            } catch (IOException e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 40) + e.getMessage());
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 64) + e.getMessage());
            }
        }
    }

    /**
     * 获取图片的 宽高
     */
    public int[] getImageSize(String key) {
        // Reads only the bounds through inJustDecodeBounds and returns them as {width, height}. If
        // the data is not a decodable image, BitmapFactory leaves both values at -1, giving {-1,
        // -1}. Null is returned for an empty key, an unopened cache, a missing entry or an
        // exception.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 91));
            return null;
        }

        DiskLruCache.CacheSnapshot snapshot = null;
        InputStream inputStream = null;
        try {
            String k = hashKey(key);
            snapshot = primaryCache.get(k);
            if (snapshot != null) {
                inputStream = snapshot.getInputStream(0);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, opts);
                return new int[]{opts.outWidth, opts.outHeight};
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 70) + e.getMessage());
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 41) + e.getMessage());
                }
            }
            if (null != snapshot) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 67) + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 获取缓存条目的大小
     *
     * @return 不存在时返回-1
     */
    public int getEntrySize(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        InputStream fIn = null;
        DiskLruCache.CacheSnapshot snapshot = null;
        try {
            if (primaryCache == null) {
                return -1;
            }
            snapshot = primaryCache.get(hashKey(key));
            if (snapshot == null) {
                return -1;
            }
            fIn = snapshot.getInputStream(0);
            if (fIn == null) {
                return -1;
            }
            // Reports the available() count of the freshly opened stream, before any read, as the
            // entry size.
            return fIn.available();
        } catch (Exception e) {
            LogUtil.e(TAG, StringDecoder.decodeString(new byte[]{}, 238) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(fIn, snapshot);
            } catch (Exception e) {
                LogUtil.e(TAG, StringDecryptor.decryptString(new byte[]{}, 156) + e.getMessage());
            }
        }
        return -1;
    }

    public boolean putSecondary(String key, InputStream inputStream) {
        return writeEntry(secondaryCache, key, inputStream);
    }

    /**
     * Any cache may be passed. If edit returns null, nothing is written and the result is false,
     * although the cache is still flushed. An IOException aborts the editor, and putOk stays false
     * unless commit returns normally.
     */
    public boolean writeEntry(DiskLruCache cache, String key, InputStream inputStream) {
        boolean putOk = false;
        if (cache == null) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 39));
            return false;
        }

        DiskLruCache.CacheEditor editor = null;
        BufferedOutputStream bos = null;
        BufferedInputStream localInputStream = null;
        try {
            String k = hashKey(key);
            editor = cache.edit(k);
            if (editor != null) {
                OutputStream outputStream = editor.newOutputStream(0);
                // The 8 KB buffers keep the byte-at-a-time loop cheap, because most read and write
                // calls are served from the buffers rather than the underlying streams.
                bos = new BufferedOutputStream(outputStream, 8 * 1024);
                localInputStream = new BufferedInputStream(inputStream, 8 * 1024);
                int readByte = 0;
                while ((readByte = localInputStream.read()) != -1) {
                    bos.write(readByte);
                }
                bos.flush();
                // Flushing before commit makes sure the buffered bytes reach the entry's file
                // before the entry is published.
                editor.commit();
                putOk = true;
            }
            cache.flush();
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 132) + e.getMessage());
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (Exception e1) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 220) + e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 106) + e.getMessage());
        } finally {
            try {
                IoUtils.closeQuietly(bos);
                // Closing the BufferedInputStream also closes the caller's stream, so callers must
                // not reuse it after this call.
                IoUtils.closeQuietly(localInputStream);
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 203) + e.getMessage());
            }
        }
        return putOk;
    }

    /**
     * Builds the path by joining the cache directory, strings from StringDecryptor and
     * StringDecoder, and the digest key. The path is not read from the cache, so it is correct
     * only while it matches the cache's on-disk layout. Returns "" when there is no entry or an
     * exception occurs.
     */
    public String getSecondaryPath(Context context, String url) {
        if (hasSecondary(url)) {
            try {
                String cachePath = context.getCacheDir().getAbsolutePath();
                String secondaryDirName = StringDecryptor.decryptString(new byte[]{}, 153);
                String name = StringDecryptor.decryptString(new byte[]{}, 213);
                String key = hashKey(url);
                String endStr = StringDecoder.decodeString(new byte[]{}, 235);
                return cachePath + secondaryDirName + name + key + endStr;
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 68) + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns true only when the cache returns a non-null snapshot for the digest, and closes that
     * snapshot at once. An empty key, a null cache or any exception gives false.
     */
    public boolean hasEntry(DiskLruCache cache, String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (cache == null) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 206));
            return false;
        }
        DiskLruCache.CacheSnapshot snapshot = null;
        try {
            String k = hashKey(key);
            if (TextUtils.isEmpty(k)) {
                return false;
            }
            snapshot = cache.get(k);
            if (snapshot != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 15) + e.getMessage());
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 58) + e.getMessage());
        } finally {
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 225) + e.getMessage());
                }
            }
        }
        return false;
    }

    // 过滤掉已经存在的对应的URL
    public ArrayList<String> filterMissing(ArrayList<String> urls) {
        // Returns a new list of the urls that have no primary entry, in input order and with
        // duplicates kept. Null or empty input returns null rather than an empty list. Each url
        // costs one hasPrimary lookup.
        if (null != urls && !urls.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (String url : urls) {
                if (!hasPrimary(url)) {
                    list.add(url);
                }
            }
            return list;
        }
        return null;
    }


    /**
     * 解码主缓存中的位图
     */
    public Bitmap decodeBitmap(String url) {
        // Decodes the whole primary entry at full size. It returns null for an empty url, an
        // unopened cache, a missing entry, data BitmapFactory cannot decode, or an exception.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 99));
            return null;
        }

        Bitmap localBitmap = null;
        InputStream fis = null;
        DiskLruCache.CacheSnapshot snapshot = null;
        try {
            String key = hashKey(url);
            snapshot = primaryCache.get(key);
            if (snapshot != null) {
                fis = snapshot.getInputStream(0);
                localBitmap = BitmapFactory.decodeStream(fis);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 163) + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 195) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 229) + e.getMessage());
                }
            }
        }
        return localBitmap;
    }

    /**
     * Finds the integer downscale factor min(floor(width/maxWidth), floor(height/maxHeight)),
     * where a limit of 0 counts as factor 1. For a 1080x1920 image with limits 300x400, the
     * factors are 3 and 4, so the result is 3. With limits 0x400, the result is min(1, 4) = 1. Any
     * factor of 1 or less gives 1.
     */
    public int getSampleSize(String url, float maxWidth, float maxHeight) {
        if (!TextUtils.isEmpty(url) && (maxWidth != 0 || maxHeight != 0)) {
            if (primaryCache == null) {
                LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 129));
                return 1;
            }
            DiskLruCache.CacheSnapshot snapshot = null;
            InputStream fis = null;
            try {
                String key = hashKey(url);
                snapshot = primaryCache.get(key);
                if (snapshot != null) {
                    fis = snapshot.getInputStream(0);
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(fis, null, opt);
                    int widthSampleSize = 1;
                    int heightSampleSize = 1;
                    if (maxWidth != 0) {
                        widthSampleSize = (int) Math.floor((float) opt.outWidth / maxWidth);
                    }
                    if (maxHeight != 0) {
                        heightSampleSize = (int) Math.floor((float) opt.outHeight / maxHeight);
                    }
                    // An image that cannot be decoded has outWidth -1, which gives a negative
                    // factor; min then falls to 1 or below, so the method returns 1.
                    int localInSampleSize = Math.min(widthSampleSize, heightSampleSize);
                    if (localInSampleSize > 1) {
                        return localInSampleSize;
                    }
                }
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 79) + e.getMessage());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 192) + e.getMessage());
                    }
                }
                if (snapshot != null) {
                    try {
                        snapshot.close();
                    } catch (Exception e) {
                        LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 232) + e.getMessage());
                    }
                }
            }
            return 1;
        }
        return 1;
    }

    /**
     * Decodes the primary entry with the given inSampleSize when it is above 1, and does a plain
     * decode otherwise. BitmapFactory rounds inSampleSize down to a power of two, so a factor of 3
     * from getSampleSize decodes at half size.
     */
    public Bitmap decodeSampled(String url, int mInSampleSize) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (primaryCache == null) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 143));
            return null;
        }
        DiskLruCache.CacheSnapshot snapshot = null;
        InputStream fis = null;
        Bitmap result = null;
        try {
            String key = hashKey(url);
            snapshot = primaryCache.get(key);
            if (snapshot != null) {
                if (mInSampleSize > 1) {
                    fis = snapshot.getInputStream(0);
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = mInSampleSize;
                    result = BitmapFactory.decodeStream(fis, null, opt);
                } else {
                    fis = snapshot.getInputStream(0);
                    result = BitmapFactory.decodeStream(fis);
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 163) + e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecoder.decodeString(new byte[]{}, 233) + e.getMessage());
                }
            }
            if (snapshot != null) {
                try {
                    snapshot.close();
                } catch (Exception e) {
                    LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 69) + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Schedules the task when the key is non-empty and the primary cache is open, or when there is
     * no callback. Otherwise the callback gets a null result synchronously.
     */
    public void loadChecked(final String key, final int type, final LoadCallback callback) {
        if ((!TextUtils.isEmpty(key) && primaryCache != null) || null == callback) {
            TaskExecutor.execute(new CacheLoadTask(key, type, callback));
        } else {
            callback.onResult(key, null);
        }
    }

    /**
     * Masking with 0xFF stops sign extension: byte -1 becomes 255, giving "ff", and byte 10 gives
     * "a", which is padded to "0a". Null input gives "".
     */
    private String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Works like getSecondaryPath but checks the tertiary cache and builds the path from other
     * strings. Returns "" when there is no entry or an exception occurs.
     */
    public String getTertiaryPath(Context context, String url) {
        if (hasTertiary(url)) {
            try {
                String cachePath = context.getCacheDir().getAbsolutePath();
                String secondaryDirName = StringDecoder.decodeString(new byte[]{}, 4);
                String name = StringDecoder.decodeString(new byte[]{}, 52);
                String key = hashKey(url);
                String endStr = StringDecoder.decodeString(new byte[]{}, 14);
                return cachePath + secondaryDirName + name + key + endStr;
            } catch (Exception e) {
                LogUtil.log(TAG, StringDecryptor.decryptString(new byte[]{}, 248) + e.getMessage());
            }
        }
        return "";
    }

    public static class InstanceHolder {
        private static final DiskCache INSTANCE = new DiskCache();

        public static DiskCache get() {
            return INSTANCE;
        }
    }
}
