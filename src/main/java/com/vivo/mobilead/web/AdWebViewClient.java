package com.vivo.mobilead.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.LogUtil;

/**
 * Web client of the ad pages: web links load in the page; other links (app deep links, market
 * pages) are opened by the app that handles them.
 */
public class AdWebViewClient extends WebViewClient {
    private static final String TAG = "AdWebViewClient";

    protected final Context context;

    public AdWebViewClient(Context context, WebView webView, View adView, String param, boolean useForegroundColor) {
        this(context, webView, adView, param, useForegroundColor, null);
    }

    public AdWebViewClient(Context context, WebView webView, View adView, boolean interactive,
                           boolean useForegroundColor, AdModel adModel) {
        this(context, webView, adView, null, useForegroundColor, adModel);
    }

    public AdWebViewClient(Context context, WebView webView, View adView, String param, boolean useForegroundColor,
                           AdModel adModel) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return request != null && handleUrl(request.getUrl());
    }

    /** opens a non-web link with the app that handles it; web links stay in the page */
    protected boolean handleUrl(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no app for " + uri);
        }
        return true;
    }
}
