/*
 * Wraps SharedPreferences holding a request id, its timestamp and two durations in seconds, a
 * refresh interval and an expiry, that ConfigResolver compares elapsed time against. When absent,
 * the durations default to 14400 and 28800, and saveIntervals replaces them only with positive
 * values. Every write uses apply, so it is queued rather than committed before the method returns.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class ConfigStore {
    @NonNull
    private SharedPreferences prefs;

    private ConfigStore(@NonNull SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ConfigStore create(Context context, @Nullable SharedPreferences prefs) {
        // A null prefs falls back to the shared instance from PrefsHolder, so callers may pass
        // null.
        SharedPreferences storage = (prefs != null) ? prefs : PrefsHolder.getPrefs(context);
        return new ConfigStore(storage);
    }

    private SharedPreferences getPrefs() {
        return this.prefs;
    }

    public long getRefreshInterval() {
        return getPrefs().getLong(StringDecoder.decode(new byte[0], 3), 14400L);
    }

    @Nullable
    public String getRequestId() {
        return getPrefs().getString(StringDecryptor.decryptString(new byte[0], 161), null);
    }

    public long getTimestamp() {
        return getPrefs().getLong(StringDecoder.decode(new byte[0], 240), 0L);
    }

    public void saveIntervals(long interval, long expiry) {
        // Each non-positive value, such as the -1 given for a missing JSON field, is skipped on
        // its own; if both are skipped, no editor is opened.
        if (interval > 0L || expiry > 0L) {
            SharedPreferences.Editor editor = getPrefs().edit();
            if (interval > 0L) {
                editor.putLong(StringDecryptor.decryptString(new byte[0], 145), interval);
            }
            if (expiry > 0L) {
                editor.putLong(StringDecryptor.decryptString(new byte[0], 160), expiry);
            }
            editor.apply();
        }
    }

    public void setTimestamp(long now) {
        getPrefs().edit().putLong(StringDecoder.decode(new byte[0], 186), now).apply();
    }

    public long getExpiry() {
        return getPrefs().getLong(StringDecoder.decode(new byte[0], 130), 28800L);
    }

    /**
     * Both values go through one editor, so they are applied together.
     */
    public void saveRequest(String id, long timestamp) {
        getPrefs().edit()
                .putString(StringDecryptor.decryptString(new byte[0], 23), id)
                .putLong(StringDecryptor.decryptString(new byte[0], 127), timestamp)
                .apply();
    }
}
