package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * JavaScript interface of the light-interaction web view: the page's requests reach the listener
 * on the main thread.
 */
public class JsBridge {
    private final LightComponentsListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(Context context, WebView webView, LightComponentsListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void activateComponent(final String params) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComponentActivate(params);
            }
        });
    }
}
