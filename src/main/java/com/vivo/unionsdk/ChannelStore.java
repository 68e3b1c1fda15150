/*
 * Wraps one private SharedPreferences file as a process-wide singleton, with typed getters that
 * fall back to defaults. Each setter writes through apply, which updates memory at once and disk
 * in the background.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own preferences: channel, flags, sync time, uuid and token. */
public class ChannelStore {
    private static final String PREFS = "unionsdk_channel";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CHANNEL_STATE = "channel_state";
    private static final String KEY_SYNC_TIME = "last_sync_time";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_SDK_TOKEN = "sdk_token";
    /**
     * This field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile ChannelStore instance;
    private final SharedPreferences prefs;

    private ChannelStore(Context context) {
        // The application context is used so the singleton does not hold on to an Activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only the context of the first call builds the store; contexts passed in later calls are
     * ignored.
     */
    public static ChannelStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ChannelStore.class) {
                if (instance == null) {
                    instance = new ChannelStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Flag keys share the file with the named keys, so they must differ from "channel", "uuid" and
     * the other named keys.
     */
    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void setFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public String getChannel() {
        return prefs.getString(KEY_CHANNEL, "");
    }

    public void saveChannel(String channel) {
        prefs.edit().putString(KEY_CHANNEL, channel).apply();
    }

    public int getChannelState() {
        return prefs.getInt(KEY_CHANNEL_STATE, 0);
    }

    public void setChannelState(int state) {
        prefs.edit().putInt(KEY_CHANNEL_STATE, state).apply();
    }

    public long getLastSyncTime() {
        return prefs.getLong(KEY_SYNC_TIME, 0L);
    }

    public void setLastSyncTime(long time) {
        prefs.edit().putLong(KEY_SYNC_TIME, time).apply();
    }

    /**
     * This returns null when no uuid is saved, while the channel and the token default to "".
     */
    public String getUuid() {
        return prefs.getString(KEY_UUID, null);
    }

    public void setUuid(String uuid) {
        prefs.edit().putString(KEY_UUID, uuid).apply();
    }

    public String getSdkToken() {
        return prefs.getString(KEY_SDK_TOKEN, "");
    }
}
