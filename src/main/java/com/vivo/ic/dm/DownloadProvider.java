package com.vivo.ic.dm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The download table at {@link Downloads.Impl#CONTENT_URI}, over the rows of {@link DownloadManager}: a query
 * answers one row per download whose values hold each selection argument (the app's url), with its status.
 */
public class DownloadProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"status"});
        for (DownloadInfo info : DownloadManager.getInstance().queryDownloads(selection, selectionArgs, sortOrder)) {
            cursor.addRow(new Object[]{info.getStatus()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
