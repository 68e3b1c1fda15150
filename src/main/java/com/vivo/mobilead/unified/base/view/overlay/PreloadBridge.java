package com.vivo.mobilead.unified.base.view.overlay;

import android.webkit.JavascriptInterface;

/**
 * JavaScript interface telling the page whether it was loaded ahead of being shown (1) or not (0).
 */
public class PreloadBridge {
    private volatile int preloadFlag;

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    @JavascriptInterface
    public int getPreloadFlag() {
        return preloadFlag;
    }
}
