package com.vivo.unionsdk.dynamic.client.internal;

import com.vivo.unionsdk.utils.Helpers;

/** Whether the SDK runs as a dynamically loaded plugin client, and the SDK version it speaks. */
public class DynamicClientHelper {
    private static final DynamicClientHelper INSTANCE = new DynamicClientHelper();
    private static final int SDK_VERSION = 4771;

    public static DynamicClientHelper getInstance() {
        return INSTANCE;
    }

    public boolean isReady() {
        return Helpers.isDynamicEnv();
    }

    public boolean isRemoteMode() {
        return isReady();
    }

    public int getSdkVersion() {
        return SDK_VERSION;
    }
}
