package com.vivo.ic.dm;

import android.content.ContentValues;

/**
 * One row of the download manager: its id, values, status and last change time.
 */
public class DownloadInfo {
    /** key of the values under which the file name is kept */
    private static final String COLUMN_FILE_NAME = "_data";
    /** key of the values under which the hint (wanted file name) is kept */
    private static final String COLUMN_HINT = "hint";

    private final long id;
    private final ContentValues values;
    private volatile int status = Downloads.Impl.STATUS_PENDING;
    private volatile long lastMod = System.currentTimeMillis();

    public DownloadInfo(long id, ContentValues values) {
        this.id = id;
        this.values = values;
    }

    public long getId() {
        return id;
    }

    public ContentValues getValues() {
        return values;
    }

    public int getStatus() {
        return status;
    }

    void setStatus(int status) {
        this.status = status;
        this.lastMod = System.currentTimeMillis();
    }

    public long getLastMod() {
        return lastMod;
    }

    public String getFileName() {
        return values.getAsString(COLUMN_FILE_NAME);
    }

    public String getHint() {
        return values.getAsString(COLUMN_HINT);
    }
}
