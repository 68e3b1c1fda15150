// Stand-in for the third-party ad SDK's entry class (another maker's SDK, not served anywhere): the SDK is
// absent from this app, so its manager reports no version. Only the members called from the tree.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {
        public String getSDKVersion() {
            return null;
        }
    }
}
