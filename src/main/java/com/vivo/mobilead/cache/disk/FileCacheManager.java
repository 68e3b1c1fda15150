/*
 * Keeps a disk cache of downloaded ad resource files, tracked by an in-memory LinkedHashMap of
 * entries and an append-only index file in the app cache directory. init loads the index by
 * replaying its lines in order, so the last line for a key decides whether that key is kept, then
 * creates the cache directory and evicts entries. saveCache moves a downloaded file from its
 * cache-dir path to the cache path and appends a record for it, and every later status change is
 * appended as a new line instead of editing the file. Map reads and writes in init, saveCache and
 * isCached happen under the static LOCK.
 */
package com.vivo.mobilead.cache.disk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.vivo.ic.dm.GlobalConfigManager;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.broadcast.IdUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class FileCacheManager {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static FileCacheManager instance = new FileCacheManager();
    /**
     * Insertion-ordered map keyed by the IdUtil id of a URL; putting an existing key keeps its
     * first position, so size eviction removes the earliest-inserted keys first.
     */
    private final LinkedHashMap<String, CacheEntry> entries;
    /**
     * Bytes of fresh entries, recomputed from zero on each evictExpired call and used only there.
     */
    private long totalSize;
    /**
     * In bytes; the default is 3000 KB = 3,072,000 bytes.
     */
    private long maxSize = 3000 * 1024;
    /**
     * In milliseconds; the default is 72 h = 259,200,000 ms.
     */
    private long maxAge = 72 * 60 * 60 * 1000;
    /**
     * Zero-length array used only as a monitor object.
     */
    private static final byte[] LOCK = new byte[0];


    /**
     * VERSION.SDK_INT >= 24，缓存文件位于 context.getCacheDir() 下<br/>
     * VERSION.SDK_INT < 24，缓存文件位于外部存储目录下<br/>
     * 索引文件 index 位于 context.getCacheDir() 下<br/>
     * index 只保存关键信息，包括文件在 index 中的状态(status)、文件名字(fileName)、key、文件大小(fileSize)、更新时间(lastUpdateTime)
     */

    private FileCacheManager() {
        entries = new LinkedHashMap<>();
        Collections.synchronizedMap(entries);
    }


    public static FileCacheManager getInstance() {
        return instance;
    }


    /**
     * @param context 上下文
     * @param key     资源 url
     * @return 缓存文件的路径
     */
    private String getCacheFilePath(Context context, String key) {
        // Null context or empty key yields "", which moveCacheFile then turns into a File with an
        // empty path.
        if (null == context || TextUtils.isEmpty(key)) {
            return "";
        }
        // The file name is the encoded key, so the same URL always maps to the same cache file.
        String filePath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 69) + DownloadUtils.encodeFileName(key);
        // Below API 24 the destination moves to external storage; if building that path throws,
        // the cache-dir path above is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(
                        new byte[]{}, 147) + StringDecoder.decode(new byte[]{}, 50) + DownloadUtils.encodeFileName(key);
            } catch (Exception exception) {
            }
        }
        return filePath;

    }


    private String getCacheDirFilePath(Context context, String key) {
        if (null == context || TextUtils.isEmpty(key)) {
            return "";
        }
        // Source location where the downloaded file is expected to be before moveCacheFile renames
        // it into the cache.
        return context.getCacheDir() + StringDecoder.decode(new byte[]{}, 216) + DownloadUtils.encodeFileName(key);
    }


    public void init(Context context) {
        // Runs on every init, so it overrides any earlier setMaxDownloads call.
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(10);
        // Entries must be loaded before evictExpired runs, because it only sees keys that are
        // already in the map.
        synchronized (LOCK) {
            // 加载索引表
            loadEntries(context, entries);
            // 确保缓存目录存在
            createCacheDirs(context);
            // 清理表和文件
            evictExpired(context);
        }
    }

    /**
     * 初始化设置文件缓存的最大空间
     *
     * @param maxSize 最大空间 KB (1kb=1024b), 不能小于0
     */
    public void setMaxSize(int maxSize) {
        // A negative value becomes 1024 bytes; otherwise KB are converted in long arithmetic, e.g.
        // 500 gives 512,000 bytes. Zero stays 0, so any two or more fresh entries trigger size
        // eviction.
        if (maxSize < 0) {
            this.maxSize = 1024;
        } else {
            this.maxSize = maxSize * 1024L;
        }
    }


    /**
     * 初始化设置文件缓存的有效期
     *
     * @param maxAge 分钟
     */
    public void setMaxAge(int maxAge) {
        // Zero or less becomes one minute; otherwise minutes are converted to ms, e.g. 30 gives
        // 1,800,000.
        if (maxAge <= 0) {
            this.maxAge = 60000;
        } else {
            this.maxAge = maxAge * 60 * 1000L;
        }
    }

    /**
     * 设置广告资源最大同时下载数，范围 1~50
     */
    public void setMaxDownloads(int max) {
        // Clamps to 1..50, e.g. 0 becomes 1 and 80 becomes 50.
        if (max < 1) {
            max = 1;
        }
        if (max > 50) {
            max = 50;
        }

        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(max);
    }


    /**
     * 将广告资源文件移入缓存并记录到索引
     * 缓存本地需要锁，否则会并发冲突
     *
     * @param url     要缓存的广告的 url
     * @param size    要缓存的广告的资源大小
     * @return 是否缓存成功
     */
    @SuppressWarnings({"BooleanMethodIsAlwaysInverted", "ResultOfMethodCallIgnored"})
    public boolean saveCache(Context context, String url, long size) {
        if (null == context || TextUtils.isEmpty(url) || size <= 0) {
            return false;
        }
        boolean save2Cache = false;
        // Both values derive from the same URL: the encoded name locates the file on disk, and the
        // IdUtil id is the map and index key.
        String fileName = DownloadUtils.encodeFileName(url);
        String key = IdUtil.getId(url);
        // Built before taking the lock, so its lastUpdateTime is the time of this call.
        CacheEntry entry = createEntry(fileName, key, size);
        synchronized (LOCK) {
            // 清理表和文件
            evictExpired(context);
            CacheEntry oldEntry = entries.get(key);
            if (oldEntry != null) {
                // If the sizes differ by 10 bytes or more, the old record is restamped, its raw
                // file deleted and the change appended before the new file is moved in.
                if (!isSizeMatch(oldEntry.fileSize, size)) {
                    oldEntry.status = StringDecoder.decode(new byte[]{}, 138);
                    oldEntry.lastUpdateTime = System.currentTimeMillis();
                    deleteCacheFile(context, fileName);
                    writeEntry(context, oldEntry);

                    // If the move fails, the old entry stays in the map with its new status and
                    // time, and false is returned.
                    if (moveCacheFile(context, url)) {
                        putEntry(entry, StringDecoder.decode(new byte[]{}, 76), key, context);
                        save2Cache = true;
                    }
                } else {
                    // If the size matches, no file is moved; the new entry replaces the map value
                    // with a fresh timestamp but keeps the key's old position.
                    putEntry(entry, StringDecoder.decode(new byte[]{}, 13), key, context);
                    save2Cache = true;
                }
            } else {
                // A new key is recorded only when the downloaded file was actually moved into
                // place.
                if (moveCacheFile(context, url)) {
                    putEntry(entry, StringDecoder.decode(new byte[]{}, 194), key, context);
                    save2Cache = true;
                }
            }
        }
        return save2Cache;
    }

    /**
     * 校验文件的完整性
     *
     * @return true:文件可用, false:文件不可用
     */
    public boolean validateFile(Context context, String filePath, long fileSzie) {
        // A file that fails the size check is deleted, so the caller has to download it again.
        boolean valid = DownloadUtils.isFileSizeValid(context, filePath, fileSzie);
        //不完整, 删除文件
        if (!valid) {
            DownloadUtils.deleteFile(filePath);
        }
        return valid;
    }


    /**
     * 更新 table 并写入索引
     */
    private void putEntry(CacheEntry entry, String status, String key, Context context) {
        // Changes the passed entry in place, then updates the map and appends one line to the
        // index.
        entry.status = status;
        entries.put(key, entry);
        writeEntry(context, entry);
    }

    /**
     * Returns true when the index exists or was just created; false for a null context or when
     * creation fails or throws.
     */
    private boolean ensureIndexFile(Context context) {
        if (context == null) {
            return false;
        }
        String indexFilePath = getIndexFilePath(context);
        File indexFile = new File(indexFilePath);

        if (indexFile.exists()) {
            return true;
        }

        try {
            return indexFile.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 创建广告资源缓存目录
     */
    private boolean createCacheDirs(Context context) {
        if (context == null) {
            return false;
        }

        // mkdirs returns false when the directory already exists, so false does not mean the
        // directory is missing; init ignores the result.
        String filePath = context.getCacheDir() + StringDecryptor.decrypt(new byte[]{}, 27);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            filePath = "";
            try {
                filePath = Environment.getExternalStorageDirectory().getPath()
                        + StringDecoder.decode(new byte[]{}, 179)
                        + StringDecoder.decode(new byte[]{}, 238);
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            try {
                return file.mkdirs();
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }


    private void writeEntry(Context context, CacheEntry cacheEntry) {
        if (context == null || cacheEntry == null) {
            return;
        }
        FileWriter writer = null;
        File cacheIndexFile = new File(getIndexFilePath(context));
        // Appends five fields in the order status, fileName, key, fileSize, lastUpdateTime,
        // matching parseEntry's token indices 0 to 4.
        if (ensureIndexFile(context)) {
            StringBuilder sb = new StringBuilder();
            sb.append(cacheEntry.status).append(StringDecoder.decode(new byte[]{}, 5)).append(cacheEntry.fileName)
                    .append(StringDecoder.decode(new byte[]{}, 43))
                    .append(cacheEntry.key).append(StringDecryptor.decrypt(new byte[]{}, 102)).append(cacheEntry.fileSize)
                    .append(StringDecryptor.decrypt(new byte[]{}, 14)).append(cacheEntry.lastUpdateTime);
            String line = sb.toString();
            try {
                // Append mode keeps earlier lines; loadEntries replays all of them, and later
                // lines override earlier ones.
                writer = new FileWriter(cacheIndexFile, true);
                String line2 = line + StringDecoder.decode(new byte[]{}, 181);
                writer.write(line2);
            } catch (Exception ex) {
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    private boolean deleteCacheFile(Context context, String fileName) {
        // Deletes the file at DownloadUtils.getRawFilePath; returns false when the file is absent
        // or deletion throws.
        File file = new File(DownloadUtils.getRawFilePath(context, fileName));
        boolean result = false;
        try {
            result = file.delete();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private boolean moveCacheFile(Context context, String url) {
        boolean result = false;
        try {
            File oldFile = new File(getCacheDirFilePath(context, url));
            File newFile = new File(getCacheFilePath(context, url));
            if (oldFile.exists()) {
                // Stays false when the source does not exist, the rename fails, or building the
                // paths throws.
                result = oldFile.renameTo(newFile);
            }
        } catch (Exception ex) {
        }
        return result;
    }


    private void evictExpired(Context context) {
        // Nothing to evict; totalSize is not reset here.
        if (entries == null || entries.size() == 0) {
            return;
        }
        totalSize = 0;
        Set<String> keySet = entries.keySet();
        Iterator<String> keyIterator = keySet.iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                // Age pass: with the 72 h default, an entry updated 73 h ago is removed, but only
                // if its file is deleted; otherwise it stays and its size is not counted.
                if (System.currentTimeMillis() - entry.lastUpdateTime > maxAge) {
                    if (deleteCacheFile(context, entry.fileName)) {
                        entry.status = StringDecoder.decode(new byte[]{}, 199);
                        entry.lastUpdateTime = System.currentTimeMillis();
                        writeEntry(context, entry);
                        keyIterator.remove();
                    }
                } else {
                    totalSize += entry.fileSize;
                }
            }
        }
        int size = entries.size();
        // Size pass runs only when fresh files exceed maxSize and more than one entry remains, so
        // a single oversized entry is never removed by size. E.g. 2,000,000 + 1,500,000 =
        // 3,500,000 > 3,072,000 with two entries triggers it.
        if (!(totalSize > maxSize && size > 1)) {
            totalSize = 0;
            return;
        }

        Set<Map.Entry<String, CacheEntry>> set = entries.entrySet();
        for (Iterator<Map.Entry<String, CacheEntry>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, CacheEntry> entry = it.next();
            CacheEntry cacheEntry = entry.getValue();
            if (cacheEntry != null) {
                // Walks from the oldest insertion and subtracts each deleted size, stopping once
                // the total fits or one entry is left. In the example, deleting the first entry
                // leaves 1,500,000 and the loop stops. Entries whose file cannot be deleted are
                // skipped and kept.
                if (deleteCacheFile(context, cacheEntry.fileName)) {
                    it.remove();
                    size--;
                    cacheEntry.lastUpdateTime = System.currentTimeMillis();
                    cacheEntry.status = StringDecoder.decode(new byte[]{}, 96);
                    writeEntry(context, cacheEntry);
                    totalSize -= cacheEntry.fileSize;
                    if (totalSize > maxSize && size != 1) {
                        continue;
                    }
                    break;
                }
            }
        }
    }

    private void loadEntries(Context context, LinkedHashMap<String, CacheEntry> entryLinkedHashMap) {
        if (context == null || entryLinkedHashMap == null) {
            return;
        }
        File cacheIndexFile = new File(getIndexFilePath(context));
        if (!cacheIndexFile.exists()) {
            ensureIndexFile(context);
            return;
        }
        FileReader reader = null;
        try {
            reader = new FileReader(cacheIndexFile);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            int lineIndex = 0;
            for (; ; ) {
                line = bufferedReader.readLine();
                // Reading stops at the end of the file or at the first empty line, so lines after
                // a blank line are never read.
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                lineIndex++;
                CacheEntry entry = parseEntry(line);
                // Lines with a missing field or a non-positive size or time are skipped, but
                // lineIndex still counts them toward the rebuild threshold.
                if (!isValidEntry(entry)) {
                    continue;
                }
                // Two status values remove the key and any other status puts the entry, so a key's
                // last line decides whether it is kept.
                if (StringDecoder.decode(new byte[]{}, 221).equals(entry.status)) {
                    entryLinkedHashMap.remove(entry.key);
                } else if (!(StringDecoder.decode(new byte[]{}, 247).equals(entry.status))) {
                    entryLinkedHashMap.put(entry.key, entry);
                } else {
                    entryLinkedHashMap.remove(entry.key);
                }
            }
            // 索引行数过多时重建索引文件
            if (lineIndex > 500 && entryLinkedHashMap.size() > 0 && cacheIndexFile.delete()
                    && ensureIndexFile(context)) {
                // Rebuild happens only if the delete and then the recreate both succeed; each
                // remaining entry is written back with one shared status, shrinking the index to
                // one line per key.
                for (Iterator<String> iterator = entryLinkedHashMap.keySet().iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    CacheEntry cacheEntry = entryLinkedHashMap.get(key);
                    if (cacheEntry != null) {
                        cacheEntry.status = StringDecryptor.decrypt(new byte[]{}, 110);
                        writeEntry(context, cacheEntry);
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Always under getCacheDir, even below API 24 where the cache files go to external storage.
     */
    private String getIndexFilePath(@NonNull Context context) {
        return context.getCacheDir() + StringDecoder.decode(new byte[]{}, 241)
                + StringDecoder.decode(new byte[]{}, 108);
    }

    /**
     * The parameter named url becomes the entry key; saveCache passes the IdUtil id here.
     */
    private CacheEntry createEntry(String fileName, String url, long size) {
        CacheEntry entry = new CacheEntry();
        entry.fileName = fileName;
        entry.key = url;
        entry.fileSize = size;
        entry.lastUpdateTime = System.currentTimeMillis();
        return entry;
    }

    public boolean isCached(Context context, String url, long size) {
        // 我们使用url生成的id作为key
        String key = IdUtil.getId(url);
        CacheEntry oldEntry;
        synchronized (LOCK) {
            // Only the map lookup is locked; the entry's fields are read after the lock is
            // released.
            oldEntry = entries.get(key);
        }
        // Requires the size to be within tolerance and DownloadUtils to confirm the downloaded
        // file.
        if (oldEntry != null && isSizeMatch(oldEntry.fileSize, size)) {
            return DownloadUtils.isDownloadedFileValid(context, url, size);
        }
        return false;
    }

    private boolean isSizeMatch(long oldSize, long newSize) {
        // Both bounds are strict, so for newSize 1000 the values 991 to 1009 match, while 990 and
        // 1010 do not.
        return oldSize > (newSize - 10) && oldSize < (newSize + 10);
    }

    private CacheEntry parseEntry(String line) {
        // split never returns null, so an entry is always created. Empty tokens keep default
        // fields, and any token past index 4 is ignored.
        String[] tokens = line.split(StringDecryptor.decrypt(new byte[]{}, 27));
        CacheEntry entry = null;
        if (tokens != null) {
            entry = new CacheEntry();
            for (int index = 0; index < tokens.length; index++) {
                String token = tokens[index];
                if (TextUtils.isEmpty(token)) {
                    continue;
                }
                switch (index) {
                    case 0:
                        entry.status = token;
                        break;
                    case 1:
                        entry.fileName = token;
                        break;
                    case 2:
                        entry.key = token;
                        break;
                    case 3:
                        try {
                            // An unparsable number leaves fileSize at 0, which isValidEntry then
                            // rejects.
                            entry.fileSize = Long.parseLong(token);
                        } catch (Exception ex) {
                        }
                        break;
                    case 4:
                        try {
                            entry.lastUpdateTime = Long.parseLong(token);
                        } catch (Exception ex2) {
                        }
                        break;
                }
            }
        }
        return entry;
    }


    private boolean isValidEntry(CacheEntry entry) {
        if (entry == null) {
            return false;
        }
        // An entry needs all three strings non-empty and both numbers positive to be loaded.
        return !TextUtils.isEmpty(entry.status) && !TextUtils.isEmpty(entry.fileName) && !TextUtils
                .isEmpty(entry.key) && entry.fileSize > 0 && entry.lastUpdateTime > 0;
    }


}
