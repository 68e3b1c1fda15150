package com.vivo.unionsdk;

import android.content.Context;

/** Tracks whether the game's session is suspended between launch, suspension and resumption. */
public class AppLaunchHelper {
    private boolean suspended;

    public AppLaunchHelper(Context context, int appType) {
    }

    public void start() {
        suspended = false;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /** Nothing is recorded for the game's foreground time. */
    public void onForeground() {
    }

    public void onBackground() {
    }
}
