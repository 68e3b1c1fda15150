/*
 * Reads one string value from, or bulk-inserts rows into, a content provider picked by an integer
 * type code, using the ContentResolver of the stored Context. queryValue maps codes 0 to 5 to a
 * URI, with some codes appending the caller's info. It reads one named column from the first row
 * and always closes the cursor. bulkInsert maps codes 6 and 7 to a URI plus info and reports
 * whether the provider returned a nonzero row count. Unknown codes give null or false without
 * touching the resolver, and exceptions are logged instead of thrown.
 */
package com.vivo.mobilead.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ProviderClient {
    /**
     * Used only through getContentResolver inside the try blocks, so a null context ends up in the
     * catch path and yields null or false.
     */
    private Context context;

    public ProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a type outside 0 to 5, for a null cursor, for an empty result or after any
     * exception.
     */
    public String queryValue(int type, String info) {
        String result = null;
        Uri uri = null;
        // Codes 1, 2 and 4 append info to the base string, and codes 0, 3 and 5 ignore it. A null
        // info is concatenated as the text "null".
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decryptString(
                        new byte[]{}, 153
                ));
                break;
            case 1:
                uri = Uri.parse(
                        StringDecryptor.decryptString(
                                new byte[]{}, 103
                        ) + info
                );
                break;
            case 2:
                uri = Uri.parse(
                        StringDecoder.decode(
                                new byte[]{}, 141
                        ) + info
                );
                break;
            case 3:
                uri = Uri.parse(StringDecoder.decode(
                        new byte[]{}, 203
                ));
                break;
            case 4:
                uri = Uri.parse(
                        StringDecoder.decode(
                                new byte[]{}, 180
                        ) + info
                );
                break;
            case 5:
                uri = Uri.parse(StringDecoder.decode(
                        new byte[]{}, 7
                ));
                break;
            default:
                break;
        }

        // Only the default branch leaves uri null, so the resolver is never queried for unknown
        // codes.
        if (uri == null) {
            return result;
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read and any further rows are ignored. If the column is
                // absent, getColumnIndex returns -1.
                if (cursor.moveToNext()) {
                    result = cursor.getString(cursor.getColumnIndex(
                            StringDecryptor.decryptString(
                                    new byte[]{}, 30
                            )
                    ));
                }
            } else {
                DebugLog.logInfo(
                        StringDecoder.decode(
                                new byte[]{}, 33
                        ),
                        StringDecryptor.decryptString(
                                new byte[]{},
                                85
                        )
                );
            }
        } catch (Exception e) {
            DebugLog.logWarning(
                    StringDecryptor.decryptString(
                            new byte[]{},
                            164
                    ),
                    StringDecryptor.decryptString(
                            new byte[]{}, 64
                    )
            );
        } finally {
            // Runs on every path, including after an exception, so the cursor is released even
            // when reading the column fails.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Only codes 6 and 7 build a URI, and both append info to their base string. Any other code
     * returns false at once.
     */
    public boolean bulkInsert(int type, String info, ContentValues[] contentValues) {
        Uri uri = null;
        int result = 0;

        switch (type) {
            case 6:
                uri = Uri.parse(
                        StringDecoder.decode(
                                new byte[]{}, 142
                        ) + info
                );
                break;
            case 7:
                uri = Uri.parse(
                        StringDecryptor.decryptString(
                                new byte[]{}, 117
                        ) + info
                );
                break;
            default:
                break;
        }

        if (uri == null) {
            return false;
        }

        try {
            result = context.getContentResolver().bulkInsert(uri, contentValues);
            DebugLog.logInfo(
                    StringDecryptor.decryptString(
                            new byte[]{}, 118
                    ),
                    StringDecryptor.decryptString(
                            new byte[]{},
                            190
                    ) + result
            );
            // For example, 3 rows inserted gives true and 0 rows gives false.
            return result != 0;
        } catch (Exception e) {
            // Any exception from the provider or the logging is swallowed, and the method falls
            // through to return false.
            DebugLog.logWarning(
                    StringDecryptor.decryptString(
                            new byte[]{}, 76
                    ),
                    StringDecoder.decode(
                            new byte[]{}, 33
                    )
            );
        }

        return false;
    }
}
