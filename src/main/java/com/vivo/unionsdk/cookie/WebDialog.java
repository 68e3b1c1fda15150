/*
 * Hosts a full-screen WebView inside the host activity for account login and payment pages, and
 * exposes a JavaScript bridge that those pages call back into. onCreate builds the views,
 * configures the WebView, reads the action type and kill-on-back flag from the params map, and
 * loads the start URL through loadUrl. loadUrl adds the JsBridge only when the start URL passes
 * isTrustedHost, and every bridge method checks currentUrl again before acting. currentUrl is
 * updated on each navigation that shouldOverrideUrlLoading lets through. When the dialog is
 * destroyed, handleActionType reports a login failure or ends a pending payment, depending on the
 * action type and whether a login callback arrived.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.BaseActivity;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.u.UrlWhitelist;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * webview包装类
 */
public class WebDialog extends BaseActivity {

    private WebView webView;
    private TextView errorView;
    private ProgressBar progressBar;

    /**
     * Parsed from the params in onCreate: 0 marks a login flow and 1 a payment flow. The default
     * -1 makes handleActionType do nothing.
     */
    private int actionType = -1;

    /**
     * Set by the bridge's clearHistory with a nonzero flag, and consumed by the next
     * doUpdateVisitedHistory so history is cleared after the following page commits.
     */
    private boolean clearHistoryPending;
    /**
     * Set only by onVivoAccountLogin, so that handleActionType does not report a failed login for
     * a flow that already succeeded.
     */
    private boolean loggedIn;

    private boolean killProcessOnBack = false;

    /**
     * The start URL after loadUrl appended its extra parameter; it is reused by
     * onVivoAccountLogout when it reports the page again.
     */
    private String url;
    /**
     * Volatile because it is written from WebView client callbacks and loadUrl, but read by
     * JsBridge methods, which JavaScript invokes on a separate WebView thread.
     */
    private volatile String currentUrl;

    public WebDialog(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    private void initViews() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so form fields in the page
        // stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        RelativeLayout layout = new RelativeLayout(activity);

        webView = new WebView(activity);
        layout.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        errorView = new TextView(activity);
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(errorView, errorParams);

        // The error overlay fills the layout and stays hidden until onReceivedError shows it for a
        // main-frame failure.
        errorView.setText(StringDecoder.decode(new byte[]{}, 33));
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the error overlay is shown, every touch is consumed, and lifting the
                // finger hides the overlay and retries the page. Once the overlay is gone, touches
                // return false and reach the WebView normally.
                if (errorView.getVisibility() == View.VISIBLE) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        errorView.setVisibility(View.GONE);
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // A 2 dp horizontal bar across the top; the chrome client sets its progress, and the page
        // start and finish callbacks show and hide it.
        progressBar = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleHorizontal);
        layout.addView(progressBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(activity, 2.0f)));
        // The window feature must already be requested before this call, which is why onCreate
        // calls requestWindowFeature before initViews.
        activity.setContentView(layout);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(StringDecoder.decode(new byte[]{}, 236));

        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setAppCacheEnabled(true);

        // This later call replaces the LOAD_DEFAULT set above, so pages are fetched without the
        // HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Removes three named JavaScript interfaces before any page loads, so pages cannot reach
        // objects under those names.
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 96));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 214));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 37));

        // Set up the page to hook our url callbacks
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The flag is cleared before clearHistory is called, so only one history update
                // after the request clears the back stack.
                if (clearHistoryPending) {
                    if (webView != null) {
                        clearHistoryPending = false;
                        webView.clearHistory();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 76) + url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures are ignored. Only a main-frame failure replaces the page
                // with a fixed URL and raises the tap-to-retry overlay.
                if (request.isForMainFrame()) {
                    view.loadUrl(StringDecoder.decode(new byte[]{}, 178));
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }

                LOG.d(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 47) + url);
                // Network URLs are loaded by this method itself, and other schemes are handed to
                // the system as an intent. Both paths return true, so the WebView never loads a
                // URL on its own here.
                if (URLUtil.isNetworkUrl(url)) {
                    // A URL that fails the whitelist is dropped. Returning true cancels it without
                    // loading anything, and currentUrl keeps its previous value.
                    if (!UrlWhitelist.isTrustedUrl(url)) {
                        LOG.e(StringDecryptor.decode(new byte[]{}, 89), StringDecryptor.decode(new byte[]{}, 177));
                        return true;
                    }
                    
                    // Recorded before loading so that later bridge calls are checked against the
                    // page being navigated to.
                    currentUrl = url;

                    String originUrl = view.getUrl();
                    LOG.d(StringDecoder.decode(new byte[]{}, 148), StringDecryptor.decode(new byte[]{}, 107) + originUrl);
                    // With no current page there is nothing to send as the header, so the URL
                    // loads without extra headers.
                    if (TextUtils.isEmpty(originUrl)) {
                        view.loadUrl(url);
                    } else {
                        HashMap<String, String> headers = new HashMap<String, String>();

                        try {
                            // The header value is the current page URL after getPureUrl strips it.
                            // If building it throws, the catch below falls back to a plain load.
                            String urlHeader = UrlHelpers.getPureUrl(view.getUrl());
                            headers.put(StringDecryptor.decode(new byte[]{}, 102), urlHeader);
                            view.loadUrl(url, headers);
                        } catch (Exception e) {
                            LOG.d(StringDecoder.decode(new byte[]{}, 151), StringDecryptor.decode(new byte[]{}, 232), e);
                            view.loadUrl(url);
                        }
                    }
                } else {
                    String action = StringDecryptor.decode(new byte[]{}, 189);
                    try {
                        // Uses a fixed intent action with the URL as data. If no activity handles
                        // it, or the launch throws, the error is only logged and the WebView stays
                        // on its page.
                        Intent inIntent = new Intent(action, Uri.parse(url));
                        activity.startActivity(inIntent);
                    } catch (Exception e) {
                        String exceptionMessage = e.getMessage();
                        LOG.d(StringDecoder.decode(new byte[]{}, 233), exceptionMessage);
                    }
                }

                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);

                super.onProgressChanged(view, newProgress);
            }
        });


        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are passed to an external browser. If the download URL is the page the
                // WebView is on, goBack leaves that entry so the view does not stay on it.
                Helpers.openByBrowser(activity, url);
                if (TextUtils.equals(url, webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
    }

    /**
     * Rejects empty, non-HTTP(S) and user-info URLs, and hosts that contain a fixed marker string,
     * before checking the host suffix. JsBridge methods call it with currentUrl on each
     * invocation.
     */
    private boolean isTrustedHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String[] urlTrusted = {};
        Uri uri = Uri.parse(url);
        if (uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        LOG.d(StringDecoder.decode(new byte[]{}, 187), StringDecryptor.decode(new byte[]{}, 212) + host);
        if (host.contains(StringDecoder.decode(new byte[]{}, 75))) {
            return false;
        }

        for (int i = 0; i < 2; ++i) {
            if (host.endsWith(urlTrusted[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * The start URL goes through the same host check as bridge calls. If it fails, the bridge name
     * is removed and nothing is loaded, so the page stays blank.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isTrustedHost(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface(StringDecryptor.decode(new byte[]{}, 124));
            }
            return;
        }
        if (webView != null) {
            // The bridge is attached before the first load, so the page's scripts can find it as
            // soon as they run.
            webView.addJavascriptInterface(new JsBridge(), StringDecryptor.decode(new byte[]{}, 13));
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 222));

            // One fixed parameter is appended to the URL. The resulting URL is reported, stored in
            // both url and currentUrl, and then loaded.
            this.url = UrlHelpers.appendParams(url, params);
            CookieHelper.reportWebInfo(activity, this.url);
            currentUrl = this.url;
            webView.loadUrl(this.url);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must run before initViews calls setContentView, because a window feature cannot be
        // requested after content is added.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();

        initWebView();
        setActionType(params.get(StringDecryptor.decode(new byte[]{}, 240)));
        loadUrl(params.get(StringDecoder.decode(new byte[]{}, 96)));

        // Stays false unless the presence key is set. Boolean.parseBoolean gives true only for
        // "true" in any letter case, and false for any other or null value.
        if (!TextUtils.isEmpty(params.get(StringDecryptor.decode(new byte[]{}, 146)))) {
            killProcessOnBack = Boolean.parseBoolean(params.get(StringDecryptor.decode(new byte[]{}, 215)));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history. Only when no entry is left does it optionally kill
        // the process, and it never reaches the base handler in that case.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }

        if (killProcessOnBack) {
            Helpers.killCurrentProcess();
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Runs before teardown so the login or payment flow learns how the dialog ended while the
        // listeners are still in place.
        handleActionType();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void forcePortrait() {
        try {
            // The orientation is set only when it differs from portrait, and any exception it
            // throws is logged rather than thrown on.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } catch (Exception e) {
            String exceptionMessage = StringDecryptor.decode(new byte[]{}, 234) + e.getMessage();
            LOG.e(StringDecoder.decode(new byte[]{}, 183), exceptionMessage);
        }
    }


    /**
     * Methods annotated with JavascriptInterface are called from page scripts on a WebView thread.
     * Each one catches Throwable and reports it, so a failure never propagates back into the page.
     */
    public class JsBridge {

        @JavascriptInterface
        public void addAccountSecretParam(String secretInfo) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                CookieHelper.handleCookieInfo(activity, secretInfo);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            try {
                LOG.e(StringDecoder.decode(new byte[]{}, 66), StringDecryptor.decode(new byte[]{}, 82));
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                CookieHelper.clearAllCookies();
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void doAntiAddiction(String appid, boolean showInfoFlag) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 44), StringDecryptor.decode(new byte[]{}, 213));
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                AntiAddictionManager.getInstance().doAntiAddiction(activity.getApplicationContext(), appid, showInfoFlag);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogin(final String cookieInfo) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                // Marked before the work is posted, so a close during the UI task does not make
                // handleActionType report failure.
                loggedIn = true;
                final String cookie = CookieHelper.getCookie(cookieInfo);
                final PackageEntry entry = CookieHelper.parseCookiePluginInfo(cookieInfo);
                AccountManager.getInstance().setAccount(entry);
                AppRegistry.getInstance().register(packageName, entry, null);
                // The login result and session token are passed on the UI thread before the dialog
                // closes. The cookie is saved on a worker thread so disk work stays off the bridge
                // thread.
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountManager.getInstance().notifyLoginResult(0, entry, -1);
                        PayManager.getInstance().setSessionToken(cookieInfo);
                        close();
                    }
                });
                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        CookieSync.getInstance(activity).saveAccountCookie(entry, cookie);
                    }
                });
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int result) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                // Only result 1 clears cookies and re-reports the original start URL. Any other
                // value does nothing.
                if (result == 1) {
                    clearAllCookie();
                    if (webView != null) {
                        CookieHelper.reportWebInfo(activity, url);
                    }
                }
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void onPayResult(int resultCode, String orderNumber, String respMsg) {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                PayManager.getInstance().onPayResult(resultCode, orderNumber, respMsg);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public String getFingerCode() {
            try {
                if (!isTrustedHost(currentUrl)) {
                    // An untrusted page and a failure both receive an empty string instead of the
                    // token.
                    return "";
                }
                return UnionSdkManager.getInstance().getSdkToken();
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
            return "";
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!isTrustedHost(currentUrl)) {
                    return;
                }
                Helpers.killCurrentProcess();
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String orderNumber, String respMsg) {
            try {
                //判断域名白名单
                if (!isTrustedHost(currentUrl)) {
                    return;
                }

                LOG.d(StringDecryptor.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 45) + orderNumber + StringDecryptor.decode(new byte[]{}, 194) + respMsg);
                PayManager.getInstance().finishPay(activity);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void clearHistory(final int flag){
            try {
                if(!isTrustedHost(currentUrl)){
                    return;
                }
                
                // Flag 0 clears history at once, posted to the WebView's thread because WebView
                // methods must run there. Any other flag defers clearing until the next history
                // update.
                if (flag == 0) {
                    if (webView != null) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        });
                    }
                } else {
                    clearHistoryPending = true;
                }
            } catch (Throwable e){
                CrashReporter.getInstance().report(e, true);
            }

        }
        @JavascriptInterface
        public void close() {
            // Unlike the other bridge methods, close runs without the trusted-host check.
            WebDialog.this.close();
        }

    }

    /**
     * For a login flow that got no login callback, it sends result 1 with no account. For a
     * payment flow, it ends the payment only if one is still in progress.
     */
    private void handleActionType() {
        if (0 == actionType) {
            if (!loggedIn) {
                AccountManager.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (1 == actionType) {
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().finishPay(activity);
            }
        }
    }

    /**
     * An empty or missing type keeps the default -1. A non-numeric or out-of-range value such as
     * "99999999999" makes Integer.valueOf throw, and the exception is only logged, so actionType
     * is unchanged.
     */
    private void setActionType(String type) {
        try {
            if (!TextUtils.isEmpty(type)) {
                actionType = Integer.valueOf(type);
            }
        } catch (NumberFormatException ex) {
            String exceptionMessage = ex.toString();
            LOG.i(StringDecoder.decode(new byte[]{}, 8), exceptionMessage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 9527:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    }
                }
            default:
                break;
        }
    }
}
