package com.vivo.ic.dm;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The download manager's table of downloads: start adds a row, pause, resume and cancel move it between states,
 * queryDownloads lists rows, which DownloadProvider serves as the download table. The transfer engine is not in
 * the source; rows keep the state the app gives them.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private volatile DownloadConfig config;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(DownloadConfig config) {
        this.config = config;
    }

    public boolean isInit() {
        return config != null;
    }

    /** adds a download with the values; running at once unless the config says not to auto start */
    public long start(ContentValues values) {
        long id = nextId.getAndIncrement();
        DownloadInfo info = new DownloadInfo(id, values == null ? new ContentValues() : values);
        if (config == null || config.isAutoStartDownload()) {
            info.setStatus(Downloads.Impl.STATUS_RUNNING);
        }
        downloads.put(id, info);
        return id;
    }

    public void pause(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && Downloads.Impl.isDownloading(info.getStatus())) {
            info.setStatus(Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        DownloadInfo info = downloads.get(id);
        if (info != null && !Downloads.Impl.isStatusSuccess(info.getStatus())) {
            info.setStatus(Downloads.Impl.STATUS_RUNNING);
        }
    }

    public void cancel(long id) {
        downloads.remove(id);
    }

    /**
     * The downloads; where selectionArgs are given, only those whose values hold each of them (the selection
     * text is the provider's SQL, which this table does not parse).
     */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : downloads.values()) {
            if (matches(info, selectionArgs)) {
                result.add(info);
            }
        }
        return result;
    }

    private static boolean matches(DownloadInfo info, String[] args) {
        if (args == null) {
            return true;
        }
        for (String arg : args) {
            boolean found = false;
            for (Map.Entry<String, Object> value : info.getValues().valueSet()) {
                if (arg == null || arg.equals(String.valueOf(value.getValue()))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
