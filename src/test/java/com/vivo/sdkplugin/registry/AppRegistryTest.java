/*
 * Checks that AppRegistry keeps accounts only for the package it was initialised with and ignores
 * registrations for any other package. findEntry finds an account by package and getEntry finds it
 * by app id. A sub-account's parent entry is reached through the sub-account's parent key, and
 * removeMapping drops the package mapping again.
 */
package com.vivo.sdkplugin.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegistryTest {

    /**
     * Builds an entry with the given app id. The second argument goes in through setDownloadUrl,
     * and the assertions below expect it back from getParentKey and resolveName.
     */
    private static PackageEntry entry(String openId, String parentKey) {
        PackageEntry entry = new PackageEntry();
        entry.setAppId(openId);
        entry.setDownloadUrl(parentKey);
        return entry;
    }

    @Test
    public void registersTheOwnPackagesAccountsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AppRegistry registry = AppRegistry.getInstance();
        registry.init(app);
        PackageEntry sub = entry("sub-1", "main-1");
        PackageEntry main = entry("main-1", null);

        // The main entry is passed only here, as the third argument, yet getEntry finds it
        // afterwards by the sub-account's parent key.
        registry.register(app.getPackageName(), sub, main);
        registry.register("other.game", entry("other-1", null), null);

        assertSame(sub, registry.findEntry(app.getPackageName()));
        assertSame(sub, registry.getEntry("sub-1"));
        // a sub-account names its parent entry, and is known by its own uid
        assertSame(main, registry.getEntry(sub.getParentKey()));
        assertEquals("main-1", sub.resolveName());
        // Both names come out as "main-1": the sub entry, whose own id is "sub-1", and the main
        // entry, which has no parent key.
        assertEquals("main-1", main.resolveName());
        assertNull(registry.getEntry("other-1"));
        assertNull(registry.findEntry("other.game"));

        // After the mapping for the package is removed, the package lookup finds nothing.
        registry.removeMapping(app.getPackageName(), 0);
        assertNull(registry.findEntry(app.getPackageName()));
    }
}
