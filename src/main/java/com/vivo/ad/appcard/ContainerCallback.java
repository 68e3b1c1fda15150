package com.vivo.ad.appcard;

/**
 * The page under a floating layer: paused while a layer covers it, resumed after.
 */
public interface ContainerCallback {
    void pause();

    void resume();
}
