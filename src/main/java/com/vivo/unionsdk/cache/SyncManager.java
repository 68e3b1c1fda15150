/*
 * Keeps a local key/value cache in step with a remote config endpoint and tells queued listeners
 * when values may be read. init must run before any other instance method, because it creates the
 * cache, the listener list and the main-thread handler. refresh queues a listener and decides from
 * a stored interval and the last sync time whether the cache is fresh. If it is not fresh, refresh
 * starts a request whose parsed map is merged into the cache.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class SyncManager {
    /**
     * sInterval is the number of milliseconds per minute, used to scale the stored interval. sMini
     * is the default interval of 60 minutes when none is cached.
     */
    private static long sInterval = 60000;
    private static long sMini = 60;
    private CacheStore cache;
    private Context context;
    private Handler handler;
    private List<UpdateListener> listeners;
    private boolean syncing;

    public interface UpdateListener {
        void onUpdated();
    }

    public static SyncManager getInstance() {
        return InstanceHolder.get();
    }

    private SyncManager() {
    }

    public void init(Context context2) {
        this.context = context2.getApplicationContext();
        this.cache = new CacheStore(this.context);
        this.listeners = new Vector();
        this.handler = new Handler(Looper.getMainLooper());
    }

    public String getCached(String str, String str2) {
        return this.cache.getString(str, str2);
    }

    /**
     * The listener is queued before any check, so it is released on every path. A null listener
     * only triggers the dispatch of listeners queued by others.
     */
    public void refresh(String str, UpdateListener updateListener) {
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 127) + str);
        if (updateListener != null) {
            this.listeners.add(updateListener);
        }
        boolean upToDate = false;
        // A cached string containing the key as a substring marks the cache as current. An empty
        // key skips this test.
        if (!TextUtils.isEmpty(str) && this.cache.getString(StringDecoder.decode(new byte[]{}, 183), "").contains(str)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 87));
            upToDate = true;
        }
        long lastSyncTime = ChannelStore.getInstance(this.context).getLastSyncTime();
        try {
            // Stored interval is in minutes
            long parseInt = ((long) Integer.parseInt(this.cache.getString(StringDecoder.decode(new byte[]{}, 1), String.valueOf(sMini)))) * sInterval;
            LOG.i(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 223) + parseInt);
            LOG.i(StringDecoder.decode(new byte[]{}, 138), StringDecryptor.decryptString(new byte[]{}, 10) + lastSyncTime);
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 72), StringDecryptor.decryptString(new byte[]{}, 249) + System.currentTimeMillis());
            if (lastSyncTime + parseInt > System.currentTimeMillis()) {
                upToDate = true;
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decryptString(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 132) + e);
        }
        if (upToDate) {
            dispatchListeners();
            return;
        }
        // An earlier sync exists, so listeners get the cached values right away
        if (lastSyncTime != 0) {
            dispatchListeners();
        }
        // A stale cache always gets a new request, even right after listeners were released early.
        // Its result dispatches again to any listeners queued meanwhile. On a first run, with
        // lastSyncTime 0, listeners wait for the network outcome.
        requestUpdate(str);
    }

    /**
     * Callbacks run on the main looper rather than on the caller's thread. The whole list is
     * cleared after one pass.
     */
    private void dispatchListeners() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (UpdateListener onUpdated : SyncManager.this.listeners) {
                    onUpdated.onUpdated();
                }
                SyncManager.this.listeners.clear();
            }
        });
    }

    /**
     * The holder class is initialised on the first getInstance call, which gives lazy, thread-safe
     * creation of the single instance.
     */
    public static class InstanceHolder {
        private static final SyncManager INSTANCE = new SyncManager();

        public static SyncManager get() {
            return INSTANCE;
        }
    }

    private void requestUpdate(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, 219), StringDecryptor.decryptString(new byte[]{}, 42));
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 149), str);
        hashMap.put(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 200));
        // On Android 10 and later, one more value read from the cache is sent, or an empty string
        // when it is not stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 135), new CacheStore(this.context).getString(StringDecoder.decode(new byte[]{}, 242), ""));
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, 112), CookieSync.getInstance(this.context).getLastAccount());
        // Both outcomes release listeners. Only success merges the map and records the sync time,
        // so after a failure the next refresh tries again.
        DataLoader.load(UrlConfig.CONFIG_URL, hashMap, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError dataLoadError) {
                LOG.i(StringDecryptor.decryptString(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 106) + dataLoadError.toString());
                SyncManager.this.dispatchListeners();
                SyncManager.this.syncing = false;
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                Map map = (Map) loadedData.getData();
                if (map != null) {
                    SyncManager.this.cache.putAll(map);
                }
                SyncManager.this.dispatchListeners();
                ChannelStore.getInstance(SyncManager.this.context).setLastSyncTime(System.currentTimeMillis());
                SyncManager.this.syncing = false;
            }
        }, new MapDataParser(this.context));
    }
}
