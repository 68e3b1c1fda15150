// Stand-in for the third-party ad SDK's entry (com.kwad.sdk.api), not served as a jar:
// the SDK is absent here, so its load manager answers every request with "no ad".
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    /** the SDK's version; null, as the SDK is not here */
    public static String getSDKVersion() {
        return null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
