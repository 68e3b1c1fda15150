// Stand-in for the third-party ad SDK's entry class (another maker's SDK, not served anywhere): the SDK is
// absent, so its load manager answers "no ad" and it reports no version. Only the members called from the tree.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static String getSDKVersion() {
        return null;
    }
}
