package com.vivo.ic.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

/** Part of the download and support library: a WebView with JavaScript on, whether cookies are allowed, and whether the user has touched it. */
public class CommonWebView extends WebView {
    protected boolean isCookieAccess;
    private boolean clicked;

    public CommonWebView(Context context, boolean transparent) {
        super(context);
        init();
        if (transparent) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clicked = true;
        }
        return super.onTouchEvent(event);
    }

    /** whether the user has touched the page */
    public boolean isClick() {
        return clicked;
    }

    /** pauses the page (its media and timers) */
    public void pause() {
        onPause();
    }
}
