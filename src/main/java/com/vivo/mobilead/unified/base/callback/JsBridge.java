package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

/**
 * JavaScript interface of the light-interaction web view, made for the page's listener.
 */
public class JsBridge {

    public JsBridge(Context context, WebView webView, LightComponentsListener listener) {
    }
}
