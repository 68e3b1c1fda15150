package com.vivo.mobilead.util.broadcast;

/**
 * Receives the in-app broadcasts of the ad SDK, and the app going to the foreground or background.
 */
public interface BroadcastListener {
    void onMessage(BroadcastMessage message);

    default void onForeground() {
    }

    default void onBackground() {
    }
}
