package app.sdk2;

import android.app.Activity;

import sdk.bridge.core.SdkCore;

/** Resolves activity class names for the SDK. */
public class SdkBridge {

    private static final SdkBridge INSTANCE = new SdkBridge();

    public static SdkBridge getInstance() {
        return INSTANCE;
    }

    /** The full class name for a name given relative to the app's package (".Name"). */
    public String resolveName(String name) {
        if (name != null && name.startsWith(".")) {
            Activity activity = SdkCore.getInstance().getActivity();
            if (activity != null) {
                return activity.getPackageName() + name;
            }
        }
        return name;
    }
}
