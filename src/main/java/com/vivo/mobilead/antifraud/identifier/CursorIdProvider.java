/*
 * Reads an OAID by querying a content provider URI and taking one named column from the first row;
 * a null cursor, a failed column lookup or any Throwable gives an empty string.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public final class CursorIdProvider extends IdProvider {
    private Context context;

    public CursorIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String oaid = "";

        try {
            Uri uri = Uri.parse(StringDecryptor.decryptString(new byte[]{}, 163));
            Cursor cursor = context.getContentResolver().query(uri,
                            null,null,
                            new String[]{ StringDecoder.decode(new byte[]{}, 100) }, null);
            if(null != cursor) {
                // On an empty cursor getString throws, and the catch turns that into an empty
                // string.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 40));
                // getColumnIndex returns -1 for an absent column, and this test also skips index
                // 0.
                if(columnIndex > 0) {
                    oaid = cursor.getString(columnIndex);
                }

                cursor.close();
            }
            return oaid;
        } catch (Throwable ignored) {
            return "";
        }
    }
}
