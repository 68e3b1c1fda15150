/*
 * Forwards content changes for one request type and key to the CacheManager worker, so the cached
 * value is refreshed without anyone blocking on it.
 */
package com.vivo.mobilead.cache2;

import android.database.ContentObserver;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class CacheObserver extends ContentObserver {
    private CacheManager owner;
    private int observerType;
    private String observerKey;

    public CacheObserver(CacheManager manager, int type, String key) {
        // A null Handler makes onChange run directly on the thread that delivers the notification.
        super(null);
        this.owner = manager;
        this.observerType = type;
        this.observerKey = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        CacheManager manager = this.owner;
        // With no owner, the change is only logged and nothing is refreshed.
        if (manager != null) {
            manager.sendMessage(observerType, observerKey);
        } else {
            DebugLog.logWarning(
                    StringDecoder.decodeString(new byte[]{}, 247),
                    StringDecryptor.decryptString(new byte[]{}, 31));
        }
    }
}
