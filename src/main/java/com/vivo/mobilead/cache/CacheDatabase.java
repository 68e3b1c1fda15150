/*
 * Keeps ad records in a local SQLite table through one lazily created, process-wide instance.
 * queryAll reads on the caller's thread. Insert, update and delete are posted to one background
 * HandlerThread created in init, so writes run one at a time in the order they were submitted.
 * Every path pairs openDatabase with closeDatabase, which share a reference count: the first user
 * opens the writable database and it closes when the count returns to zero. init must run first,
 * or the write calls return without doing anything.
 */
package com.vivo.mobilead.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class CacheDatabase {
    /**
     * Used in place of a negative stored count before queryAll increments it, so such a row is
     * returned with a count of 6.
     */
    private static final int DEFAULT_COUNT = 5;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CacheDatabase instance;

    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Number of callers currently holding database; it is changed only inside the synchronized
     * open and close methods.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private HandlerThread thread;
    /**
     * Stays null until init, which is how the write methods detect an uninitialised cache.
     */
    private Handler handler;

    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase();
                }
            }
        }
        return instance;
    }

    // Reference-counted: the database is opened by the first caller only.
    private synchronized SQLiteDatabase openDatabase() {
        // Before init there is no helper, so null is returned without touching the count;
        // closeDatabase has a matching early return, which keeps the count balanced.
        if (dbHelper == null) {
            LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 135));
            return null;
        }
        // Only the step from 0 to 1 opens the database; later callers share the same handle until
        // the count drops back.
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void init(Context context) {
        // The application context is kept so the helper does not hold on to a short-lived context
        // passed by the caller.
        dbHelper = new DatabaseHelper(context.getApplicationContext());
        thread = new HandlerThread(StringDecryptor.decryptString(new byte[]{}, 46));
        // The thread must be started before getLooper is called, because getLooper waits for the
        // running thread's looper.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Maps every row matched by queryRecords to an AdRecord. Failures are logged, and the rows
     * read so far are returned, so the caller always gets a list, possibly empty.
     */
    public List<AdRecord> queryAll() {
        List<AdRecord> adRecords = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                // Before init, openDatabase returns null and the query throws. The exception is
                // logged and the result is an empty list, and no count was taken, so the later
                // close changes nothing.
                cursor = queryRecords( openDatabase());
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int count = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 145)));
                        // Every returned count is one above the stored value; for example, a
                        // stored 0 becomes 1 and a stored -3 becomes 5 and then 6.
                        if (count < 0) {
                            count = DEFAULT_COUNT;
                        }
                        count++;
                        long timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 52)));
                        String payLoad = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 15)));
                        String packageName = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 90)));
                        long expireTime = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 120)));
                        int networkType = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 242)));
                        String source = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 55)));
                        String posId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 180)));
                        String extra = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 254)));
                        int errorCode = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 159)));
                        int retryCount = cursor.getInt(cursor.getColumnIndexOrThrow(StringDecryptor.decryptString(new byte[]{}, 233)));
                        // Payload, package, timestamp, count, network type and expire time go
                        // through the constructor; the remaining fields are set afterwards.
                        AdRecord record = new AdRecord(payLoad, packageName, timeStamp, count, networkType, expireTime);
                        record.setSource(source);
                        record.setPosId(posId);
                        record.setExtra(extra);
                        record.setErrorCode(errorCode);
                        record.setRetryCount(retryCount);
                        adRecords.add(record);
                    }
                } else {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 198), StringDecryptor.decryptString(new byte[]{}, 191));
                }
            } catch (Exception e) {
                LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 15), StringDecryptor.decryptString(new byte[]{}, 129), e);
            }
        } catch (Throwable t) {
            // Only throwables that are not Exceptions reach here, because the inner catch takes
            // the rest. The cursor is closed and the database released before rethrowing, so the
            // reference count stays balanced.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 234), StringDecryptor.decryptString(new byte[]{}, 104), e);
                }
            }
            closeDatabase();
            throw t;
        }
        // The cursor is closed before the database is released, since it reads from that open
        // connection.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 45), e);
            }
        }
        // Balances the openDatabase call made for the query.
        closeDatabase();
        LogUtil.info(StringDecoder.decode(new byte[]{}, 69), StringDecryptor.decryptString(new byte[]{}, 86) + adRecords.size());
        return adRecords;
    }

    /**
     * Returns at once and performs the insert later on the background thread; before init the
     * record is dropped.
     */
    public void insertRecord(final AdRecord record) {
        if (handler == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 209), StringDecryptor.decryptString(new byte[]{}, 198) + System.currentTimeMillis());
                // The null check runs inside the task, so a null record still queues a task that
                // only logs.
                if (record == null) return;
                try {
                    LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 237),
                            StringDecryptor.decryptString(new byte[]{}, 114) + record.getPayload() +
                            StringDecryptor.decryptString(new byte[]{}, 12) + record.getPackageName() +
                            StringDecoder.decode(new byte[]{}, 120) + record.getExtra());
                    // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
                    long rowId = CacheDatabase.getDatabase(CacheDatabase.this).insert(StringDecryptor.decryptString(new byte[]{}, 49), null, CacheDatabase.toValues(CacheDatabase.this, record));
                    // The row id goes into the record's expire-time field, and update and delete
                    // later match rows on that value; after a failed insert it holds -1.
                    record.setExpireTime(rowId);
                    LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 197), StringDecryptor.decryptString(new byte[]{}, 180) + System.currentTimeMillis());
                } catch (Exception e) {
                    LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 104) + e);
                } finally {
                    // The finally block runs on success and on failure, so each task's open is
                    // matched by exactly one release.
                    CacheDatabase.releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    /**
     * Queues a change of only the network-type column for the row matched on the record's
     * expire-time value.
     */
    public void updateRecord(final AdRecord record) {
        if (handler == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) return;
                try {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, 56), StringDecryptor.decryptString(new byte[]{}, 157) + record.getPayload() +
                            StringDecryptor.decryptString(new byte[]{}, 254) + record.getPackageName() +
                            StringDecoder.decode(new byte[]{}, 60) + record.getExpireTime() +
                            StringDecoder.decode(new byte[]{}, 18) + record.getNetworkType());
                    SQLiteDatabase database1 = getDatabase(CacheDatabase.this);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.decode(new byte[]{}, 238), Integer.valueOf(record.getNetworkType()));
                    // The long value is appended directly as a number, so no selection arguments
                    // are passed.
                    String whereClause = StringDecoder.decode(new byte[]{}, 150) + record.getExpireTime();
                    // update returns the number of rows changed; zero means no row matched, and
                    // that is logged as false.
                    int rows = database1.update(StringDecoder.decode(new byte[]{}, 219), contentValues, whereClause, null);
                    LogUtil.info(StringDecryptor.decryptString(new byte[]{}, 116), StringDecryptor.decryptString(new byte[]{}, 125) +
                            record.getExpireTime() + StringDecryptor.decryptString(new byte[]{}, 233) + (rows>0));
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 51), StringDecryptor.decryptString(new byte[]{}, 191) + e);
                } finally {
                    CacheDatabase.releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    /**
     * Queues removal of the row matched on the record's expire-time value, with the same null,
     * init and release handling as the other writes.
     */
    public void deleteRecord(final AdRecord record) {
        if (handler == null) return;
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (record == null) return;
                try {
                    LogUtil.info(StringDecoder.decode(new byte[]{}, 203), StringDecryptor.decryptString(new byte[]{}, 36) + record.getPayload() +
                            StringDecoder.decode(new byte[]{}, 164) + record.getPackageName() +
                            StringDecoder.decode(new byte[]{}, 162) + record.getExpireTime() +
                            StringDecoder.decode(new byte[]{}, 57) + record.getNetworkType());
                    SQLiteDatabase database1 = getDatabase(CacheDatabase.this);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecryptor.decryptString(new byte[]{}, 81), Integer.valueOf(2));
                    String whereClause = StringDecoder.decode(new byte[]{}, 123) + record.getExpireTime();
                    // delete returns the number of rows removed; zero is logged as false.
                    int rows = database1.delete(StringDecoder.decode(new byte[]{}, 218), whereClause, null);
                    LogUtil.info(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 122) +
                            record.getExpireTime() + StringDecryptor.decryptString(new byte[]{}, 232) + (rows>0));
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 50), StringDecoder.decode(new byte[]{}, 213) + e);
                } finally {
                    CacheDatabase.releaseDatabase(CacheDatabase.this);
                }
            }
        });
    }

    /**
     * Builds the selection from three decoded pieces and asks for all columns with no ordering.
     * The caller owns the returned cursor and must close it.
     */
    private Cursor queryRecords(SQLiteDatabase database) {
        String selection = new StringBuffer().append(StringDecryptor.decryptString(new byte[]{}, 235)).append(StringDecryptor.decryptString(new byte[]{}, 83)).append(StringDecoder.decode(new byte[]{}, 174)).toString();
        return database.query(StringDecryptor.decryptString(new byte[]{}, 32), null, selection, null, null, null, null);
    }

    /**
     * Turns a record into column values for insert. The expire-time field is not included, so the
     * row id assigned by insert is what later fills it in the record.
     */
    private ContentValues buildValues(AdRecord record) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, 195), record.getPayload());
        values.put(StringDecoder.decode(new byte[]{}, 76), record.getCount());
        values.put(StringDecoder.decode(new byte[]{}, 241), record.getTimestamp());
        values.put(StringDecryptor.decryptString(new byte[]{}, 41), record.getNetworkType());
        values.put(StringDecoder.decode(new byte[]{}, 66), record.getPackageName());
        values.put(StringDecryptor.decryptString(new byte[]{}, 174), record.getSource());
        values.put(StringDecoder.decode(new byte[]{}, 16), record.getPosId());
        values.put(StringDecoder.decode(new byte[]{}, 62), record.getErrorCode());
        values.put(StringDecryptor.decryptString(new byte[]{}, 105), record.getRetryCount());
        // An empty or null extra is left out of the values, so the column gets whatever the table
        // gives it when no value is supplied.
        if (!TextUtils.isEmpty(record.getExtra())) {
            values.put(StringDecryptor.decryptString(new byte[]{}, 190), record.getExtra());
        }
        return values;
    }

    // Closes the database once the last user has released it.
    private synchronized void closeDatabase() {
        // No helper means nothing was opened, so the count is left alone, matching the early
        // return in openDatabase.
        if (dbHelper == null) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 111), StringDecryptor.decryptString(new byte[]{}, 253));
            return;
        }
        // There is a helper but no open handle, so the count is still decremented for this release
        // and nothing is closed.
        if (database == null) {
            LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 186), StringDecryptor.decryptString(new byte[]{}, 24));
            openCount.decrementAndGet();
            return;
        }
        try {
            // Only the last release closes the database. For example, if a query and a write
            // overlap, the count goes 2 to 1 with the database still open, then 1 to 0 and it
            // closes. Clearing the field makes the next first open create a fresh handle.
            if (openCount.decrementAndGet() == 0) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * These static bridges let the anonymous write tasks call the private open, close and
     * value-building methods on the given instance.
     */
    public static ContentValues toValues(CacheDatabase cacheDatabase, AdRecord record) {
        return cacheDatabase.buildValues(record);
    }

    public static SQLiteDatabase getDatabase(CacheDatabase cacheDatabase) {
        return cacheDatabase.openDatabase();
    }

    public static void releaseDatabase(CacheDatabase cacheDatabase) {
        cacheDatabase.closeDatabase();
    }
}
