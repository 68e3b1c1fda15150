/*
 * A process-wide singleton that maps a package name to an entry key, and each key to a
 * PackageEntry, for the host app only. init must run before register, because register reads the
 * stored context, and only the first init call takes effect. findEntry resolves a package to its
 * key through pkgToKey and then to its entry through entries.
 */
package com.vivo.sdkplugin.registry;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;

public class AppRegistry {
    private Context context;
    /**
     * Keyed by each entry's getAppId. register writes to it under this map's own monitor, while
     * getEntry and findEntry read it without locking.
     */
    private HashMap<String, PackageEntry> entries;
    private String currentKey;
    private HashMap<String, String> pkgToKey;

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            instance = new AppRegistry();
        }
        return instance;
    }

    private AppRegistry() {
        pkgToKey = new HashMap<>();
        entries = new HashMap<>();
    }

    public PackageEntry getEntry(String key) {
        return entries.get(key);
    }

    private static AppRegistry instance;

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public String getCurrentKey() {
        return currentKey;
    }


    public void init(Context ctx) {
        if (context != null) {
            return;
        }
        // The application context is kept rather than ctx itself, so an Activity passed in is not
        // held for the life of the singleton.
        this.context = ctx.getApplicationContext();
    }


    public void register(String pkg, PackageEntry entryInstalled, PackageEntry entryUpdate) {
        String log = StringDecoder.decode(new byte[]{}, 94) + pkg + StringDecoder.decode(new byte[]{}, 164) + context.getPackageName();
        LOG.i(StringDecoder.decode(new byte[]{}, 8), log);
        // Registrations for any other package are only logged. For example, with host package "p",
        // register("q", a, b) changes nothing.
        if (context.getPackageName().equals(pkg)) {
            synchronized (entries) {
                entries.put(entryInstalled.getAppId(), entryInstalled);
                if (entryUpdate != null) {
                    entries.put(entryUpdate.getAppId(), entryUpdate);
                }
            }
            // The package maps only to the installed entry's key; an update entry is reachable
            // only by its own key through getEntry.
            pkgToKey.put(pkg, entryInstalled.getAppId());
        }

    }

    /**
     * mode is ignored. Only the package-to-key mapping is dropped, so the entry can still be
     * fetched with getEntry by its key.
     */
    public void removeMapping(String pkg, int mode) {
        pkgToKey.remove(pkg);
    }

    public PackageEntry findEntry(String pkg) {
        // An empty package name or an empty mapping returns null without any lookup.
        if ((!TextUtils.isEmpty(pkg)) && pkgToKey.size() > 0) {
            String key = pkgToKey.get(pkg);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            return entries.get(key);
        }
        return null;
    }
}
