package com.vivo.unionsdk.dynamic.client.internal;

import android.content.ContextWrapper;

import com.vivo.unionsdk.SdkEnvironment;

/** The context the client's modules start with: the SDK's application context. */
public class DynamicClient extends ContextWrapper {
    private static DynamicClient instance;

    private DynamicClient() {
        super(SdkEnvironment.getContext());
    }

    public static synchronized DynamicClient getInstance() {
        if (instance == null) {
            instance = new DynamicClient();
        }
        return instance;
    }
}
