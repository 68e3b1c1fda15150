/*
 * Opens the SQLite database and keeps a single table in it, building its CREATE and DROP
 * statements from decoded fragments. The one-argument constructor chains to the application
 * context, a decoded database name, schema version 4 and no cursor factory. Whenever the stored
 * version differs from the requested one, in either direction, the table is dropped and
 * re-created, so its rows are lost. SQL failures are caught and logged, not thrown, so a failed
 * create leaves the database without the table and callers are not told.
 */
package com.vivo.mobilead.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

/**
 *
 * 数据库的辅助工具
 *  用于创建数据库和存储表
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // The application context is used so that the helper does not hold on to a shorter-lived
        // context such as an activity.
        this(context.getApplicationContext(), StringDecryptor.decryptString(new byte[]{}, 7));
    }

    public DatabaseHelper(Context context, String name) {
        // This is the schema version; changing it makes the next open run onUpgrade or
        // onDowngrade, which rebuilds the table.
        this(context, name, 4);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 创建数据表
     */
    private void createTables(SQLiteDatabase db) {
        // Any SQL error is logged with its message and swallowed.
        try {
            db.execSQL(buildCreateSql(StringDecryptor.decryptString(new byte[]{}, 65)));
        } catch (Exception e) {
            String sb = StringDecoder.decode(new byte[]{}, 168) + e.getMessage();
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 69), sb);
        }
    }

    /**
     * 删除数据表
     */
    private void dropTables(SQLiteDatabase db) {
        // A failure here is also only logged, so onCreate still runs afterwards.
        try {
            db.execSQL(buildDropSql(StringDecoder.decode(new byte[]{}, 91)));
        } catch (Exception e) {
            String sb = StringDecryptor.decryptString(new byte[]{}, 5) + e.getMessage();
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 167), sb);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The second catch logs the whole exception, in case createTables throws anything outside
        // its own try block.
        try {
            createTables(db);
        } catch (Exception e) {
            String sb = StringDecryptor.decryptString(new byte[]{}, 255) + e;
            LogUtil.error(StringDecoder.decode(new byte[]{}, 188), sb);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before onCreate so that it is rebuilt from the current create
        // statement; the existing data is discarded.
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Same drop-then-create order as in downgrade; an upgrade does not keep or migrate any
        // rows.
        if (newVersion > oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    /**
     * The table name goes right after the first fragment; the remaining fragments make up the rest
     * of the statement.
     */
    private String buildCreateSql(String table) {
        return StringDecryptor.decryptString(new byte[]{}, 108) + table + StringDecryptor.decryptString(new byte[]{}, 214) + StringDecoder.decode(new byte[]{}, 28) +
                StringDecoder.decode(new byte[]{}, 200) + StringDecoder.decode(new byte[]{}, 9) + StringDecryptor.decryptString(new byte[]{}, 119) + StringDecoder.decode(new byte[]{}, 104) + StringDecryptor.decryptString(new byte[]{}, 166) + StringDecryptor.decryptString(new byte[]{}, 125) +
                StringDecoder.decode(new byte[]{}, 160) + StringDecoder.decode(new byte[]{}, 109) + StringDecoder.decode(new byte[]{}, 202) + StringDecryptor.decryptString(new byte[]{}, 86) + StringDecryptor.decryptString(new byte[]{}, 230) +
                StringDecryptor.decryptString(new byte[]{}, 35) + StringDecryptor.decryptString(new byte[]{}, 31) + StringDecoder.decode(new byte[]{}, 148) + StringDecryptor.decryptString(new byte[]{}, 88) + StringDecryptor.decryptString(new byte[]{}, 72) + StringDecoder.decode(new byte[]{}, 73)
                + StringDecoder.decode(new byte[]{}, 250) + StringDecoder.decode(new byte[]{}, 135) + StringDecoder.decode(new byte[]{}, 198) + StringDecoder.decode(new byte[]{}, 218);
    }

    private String buildDropSql(String table) {
        // The prefix fragment is followed directly by the table name.
        return StringDecryptor.decryptString(new byte[]{}, 87) + table;
    }
}
