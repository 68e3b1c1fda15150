/*
 * Checks that CacheDatabase opens its database again after a failed open. A helper whose first
 * getWritableDatabase throws is swapped into the singleton by reflection, and two queries are then
 * counted against it.
 */
package com.vivo.mobilead.cache;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

/** A database that failed to open once is opened again by the next user. */
@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseTest {

    @Test
    public void aFailedOpenIsTriedAgain() throws Exception {
        final AtomicInteger opens = new AtomicInteger();
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), null) {
            @Override
            public SQLiteDatabase getWritableDatabase() {
                // Only the first open throws SQLiteFullException; every later call reaches the
                // real database.
                if (opens.incrementAndGet() == 1) {
                    throw new SQLiteFullException("disk full");
                }
                return super.getWritableDatabase();
            }
        };
        // The private dbHelper field is replaced on the shared instance, so all later calls in
        // this test go through the counting helper.
        Field field = CacheDatabase.class.getDeclaredField("dbHelper");
        field.setAccessible(true);
        field.set(CacheDatabase.getInstance(), helper);

        CacheDatabase.getInstance().queryAll();
        CacheDatabase.getInstance().queryAll();
        // A count of 2 means the second queryAll asked the helper again rather than keeping the
        // failed result.
        assertEquals(2, opens.get());
    }
}
