/*
 * Wraps a SmartH5WebView as the native view of a template component and forwards each setting and
 * lifecycle call to it. A touch listener swallows moves while scrolling is off. The closeable flag
 * is only stored here for callers to read. loadWeb hands the ad data to the page, and destroy ends
 * it.
 */
package com.vivo.mobilead.unified.base.lottie;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.overlay.SmartH5WebView;
import com.vivo.mobilead.unified.base.view.overlay.WebCallback;

/**
 * Template component of the landing page panel: an H5 page of the ad shown in the template.
 * Display mode 0 is the full landing page, 1 the small interactive page.
 */
public class WebComponent extends NativeViewBase {
    private final SmartH5WebView webView;
    private boolean scrollable = true;
    private boolean closeable;

    @SuppressLint("ClickableViewAccessibility")
    public WebComponent(VafContext context, ViewCache cache) {
        super(context, cache);
        webView = new SmartH5WebView(context.forViewConstruction());
        // Returning true for ACTION_MOVE consumes the event before the web view sees it, so the
        // page cannot be dragged, while taps and other actions still pass through.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a page that may not scroll takes no moves
                return !scrollable && event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        this.__mNative = webView;
    }

    public void setDisplayMode(int mode) {
        // Both flags are set on every call, so a new mode clears the other one, and any mode other
        // than 0 or 1 leaves both off.
        webView.setInteract(mode == 1);
        webView.setSmartH5(mode == 0);
    }

    /** the page is on screen */
    public void startShow() {
        webView.notifyVisibilityChanged(true);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        // Only the scroll bar changes here. The touch listener reads the field on each event, so
        // the change applies from the next move.
        webView.setVerticalScrollBarEnabled(scrollable);
    }

    public void setCallback(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    public void setFromType(int fromType) {
        webView.setFrom(fromType);
    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public void setSoundEnabled(boolean enabled) {
        webView.setMute(!enabled);
    }

    public void pause() {
        webView.pauseInteract();
    }

    public void resume() {
        webView.resumeInteract();
    }

    public void loadWeb(AdModel adModel, String sourceId, BackUrlInfo backUrlInfo, int adPosition, int adType) {
        webView.setData(adModel, sourceId, backUrlInfo, adPosition, adType);
    }

    public void destroy() {
        webView.destroy();
    }
}
