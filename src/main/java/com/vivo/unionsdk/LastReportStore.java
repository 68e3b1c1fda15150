/*
 * Keeps the last uid, the assist view's position and the report time in a private preferences
 * file, behind a double-checked singleton that is built from the application context.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The last login (uid), the assist view's position and the last report time. */
public class LastReportStore {
    private static final String PREFS = "unionsdk_last_report";
    private static final String KEY_UID = "uid";
    private static final String KEY_X = "assist_x";
    private static final String KEY_Y = "assist_y";
    private static final String KEY_REPORT_TIME = "report_time";
    private static volatile LastReportStore instance;
    private final SharedPreferences prefs;

    private LastReportStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LastReportStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LastReportStore.class) {
                if (instance == null) {
                    instance = new LastReportStore(context);
                }
            }
        }
        return instance;
    }

    public void saveUid(String uid) {
        prefs.edit().putString(KEY_UID, uid).apply();
    }

    /** The login to restore: the uid saved last. */
    public String getLoginInfo() {
        // This reads the same key as getRecentId, so both return the uid saved last, or null
        // before any saveUid.
        return prefs.getString(KEY_UID, null);
    }

    public String getRecentId() {
        return prefs.getString(KEY_UID, null);
    }

    /** The saved {x, y}, or {0, 0} when none was saved. */
    public int[] getAssistViewPosition() {
        // A saved position of {0, 0} cannot be told apart from no saved position.
        return new int[]{prefs.getInt(KEY_X, 0), prefs.getInt(KEY_Y, 0)};
    }

    public void saveAssistViewPosition(int x, int y) {
        // Both coordinates go into one edit, so they are applied together.
        prefs.edit().putInt(KEY_X, x).putInt(KEY_Y, y).apply();
    }

    public void setLastReportTime(long time) {
        prefs.edit().putLong(KEY_REPORT_TIME, time).apply();
    }
}
