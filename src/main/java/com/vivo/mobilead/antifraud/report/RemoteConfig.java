package com.vivo.mobilead.antifraud.report;

/** Settings the server hands the module: how often to wait for readiness, and whether to use https. */
public final class RemoteConfig {
    private final int maxWaitTimes;
    private final boolean httpsEnabled;

    public RemoteConfig(int maxWaitTimes, boolean httpsEnabled) {
        this.maxWaitTimes = maxWaitTimes;
        this.httpsEnabled = httpsEnabled;
    }

    public int getMaxWaitTimes() {
        return maxWaitTimes;
    }

    public boolean isHttpsEnabled() {
        return httpsEnabled;
    }
}
