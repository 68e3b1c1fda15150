package com.vivo.mobilead.unified.base.callback;

/**
 * Listener of the light-interaction page that the ad web view hands to its JavaScript interface.
 */
public interface LightComponentsListener {
}
