package com.vivo.mobilead.unified.base.callback;

/**
 * Listener of the light-interaction page: the page asks for one of the ad's components to be activated.
 */
public interface LightComponentsListener {
    void onComponentActivate(String params);
}
