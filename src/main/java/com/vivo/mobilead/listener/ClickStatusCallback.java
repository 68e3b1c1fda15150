package com.vivo.mobilead.listener;

/**
 * Touch state of an ad container, asked when a click is checked.
 */
public interface ClickStatusCallback {
    long getTouchTime();

    boolean isClicked();

    boolean isTouchable();
}
