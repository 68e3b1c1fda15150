/*
 * Decides from the stored request id and its timestamp whether a new config request is needed, and
 * returns the id to use. The seconds elapsed since the stored timestamp are compared first with
 * the expiry (default 28800) and then with the refresh interval (default 14400) read from
 * ConfigStore.
 */
package com.vivo.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class ConfigResolver {
    /**
     * Synchronized on the class, so two threads cannot both find an expired id and start two
     * requests.
     */
    public synchronized static String resolve(Context context, SharedPreferences prefs) {
        ConfigStore store = ConfigStore.create(context, prefs);
        long now = System.currentTimeMillis();
        String storedRequestId = store.getRequestId();
        long storedTimestamp = store.getTimestamp();

        // Abs makes a clock set backwards count as elapsed time too; with no stored timestamp
        // (default 0) the gap is huge, so the expiry branch is taken.
        long deiff = Math.abs(now - storedTimestamp) / 1000L;
        // With no id yet, or one older than the expiry, a fresh request starts and its new id is
        // returned at once; for example, 10 hours is 36000 s, above the default 28800.
        if (TextUtils.isEmpty(storedRequestId) || deiff > store.getExpiry()) {
            String requestId = ConfigFetcher.startRequest(context, store, now);
            if (ConfigLog.debug) {
                ConfigLog.info(
                        StringDecryptor.decryptString(new byte[0], 23),
                        StringDecryptor.decryptString(new byte[0], 166) + requestId + StringDecoder.decode(new byte[0], 1)
                                + storedTimestamp + StringDecoder.decode(new byte[0], 120) + store.getExpiry()
                );
            }
            return requestId;
        }

        // Within the refresh interval the stored id is reused and nothing is written; for example,
        // 2 hours is 7200 s, under the default 14400.
        if (deiff <= store.getRefreshInterval()) {
            if (ConfigLog.debug) {
                ConfigLog.info(
                        StringDecryptor.decryptString(new byte[0], 173),
                        StringDecryptor.decryptString(new byte[0], 178) + storedRequestId + StringDecryptor.decryptString(new byte[0], 242) + storedTimestamp
                                + StringDecryptor.decryptString(new byte[0], 105) + store.getRefreshInterval());
            }
            return storedRequestId;
        }
        // Between the refresh interval and the expiry, the old id is kept and only the timestamp
        // is rewritten to now; no request starts.
        store.setTimestamp(now);
        if (ConfigLog.debug) {
            ConfigLog.info(
                    StringDecryptor.decryptString(new byte[0], 149),
                    StringDecryptor.decryptString(new byte[0], 63) + storedRequestId + StringDecryptor.decryptString(new byte[0], 191) + storedTimestamp
                            + StringDecoder.decode(new byte[0], 172) + store.getRefreshInterval()
            );
        }
        return storedRequestId;
    }
}
