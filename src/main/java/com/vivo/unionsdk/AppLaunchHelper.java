package com.vivo.unionsdk;

import android.content.Context;
import android.os.SystemClock;

/** Tracks the game's time in the foreground between launch, suspension and resumption. */
public class AppLaunchHelper {
    private final Context context;
    private final int appType;
    private boolean started;
    private boolean suspended;
    private long foregroundSince = -1;
    private long foregroundTime;

    public AppLaunchHelper(Context context, int appType) {
        this.context = context;
        this.appType = appType;
    }

    public void start() {
        started = true;
        suspended = false;
        onForeground();
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void suspend() {
        onBackground();
        suspended = true;
    }

    public void resume() {
        suspended = false;
        onForeground();
    }

    public void onForeground() {
        if (started && !suspended && foregroundSince < 0) {
            foregroundSince = SystemClock.elapsedRealtime();
        }
    }

    public void onBackground() {
        if (foregroundSince >= 0) {
            foregroundTime += SystemClock.elapsedRealtime() - foregroundSince;
            foregroundSince = -1;
        }
    }

    /** Milliseconds spent in the foreground so far. */
    public long getForegroundTime() {
        return foregroundTime + (foregroundSince >= 0 ? SystemClock.elapsedRealtime() - foregroundSince : 0);
    }
}
