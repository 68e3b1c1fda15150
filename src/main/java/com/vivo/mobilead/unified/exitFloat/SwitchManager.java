package com.vivo.mobilead.unified.exitFloat;

/**
 * The global switch of the exit float ad; the ad server can turn it off.
 */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    private volatile boolean enabled = true;

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
