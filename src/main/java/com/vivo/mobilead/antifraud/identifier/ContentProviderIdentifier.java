/*
 * Reads one identifier from a content provider by querying a fixed URI and returning a named
 * column of the first row, with an empty string as the fallback for every missing piece.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.codec.StringDecryptor;

public final class ContentProviderIdentifier extends IdProvider{
    private Context context;

    public ContentProviderIdentifier(Context context) {
        this.context=context;
    }

    @Override
    public final String getIdentifier() {
        Uri uri = Uri.parse(StringDecryptor.decrypt(new byte[]{}, 2));
        ContentResolver contentResolver = context.getContentResolver();
        if(contentResolver == null)
            return "";
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        String aid = "";
        if(cursor != null) {
            int column = cursor.getColumnIndex(StringDecryptor.decrypt(new byte[]{}, 37));
            // getColumnIndex gives -1 for an absent column, so the check avoids a bad index; only
            // the first row is read.
            if(cursor.moveToNext() && column >= 0)
                aid = cursor.getString(column);
            cursor.close();
        }
        return aid;
    }
}
