package com.vivo.mobilead.manager;

/**
 * State of the ad SDK: whether it is ready (started with a context) and whether the app is in the foreground.
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private volatile boolean foreground;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    /** ready once the SDK holds its context */
    public boolean isReady() {
        return AdContextManager.getInstance().getContext() != null;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
