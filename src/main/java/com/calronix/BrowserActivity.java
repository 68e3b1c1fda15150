/*
 * An Activity that hosts a WebView and keeps its state in public fields: the WebView, an app URL,
 * a ParcelItem, a progress bar, a start time and a flag for showing progress. Nested types handle
 * downloads started from a page and WebView load and navigation events. Nearly every method is
 * declared native, so its logic does not run in Java. The plain Java members are two static
 * accessors, getWebView and shouldOverrideUrl, which let other classes reach an activity's WebView
 * and its URL check without holding the nested types.
 */
package com.calronix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.util._5ligu;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.concurrent.atomic.AtomicInteger;

import app.model2.ParcelItem;

public class BrowserActivity extends Activity {

    /**
     * Starts as null and stays null until something assigns it, so getWebView can return null and
     * its callers must check.
     */
    public WebView mWebView = null;
    public String mAppUrl;
    public ParcelItem shareHelper;

    public ProgressBar mProgressBar;
    public long mStartTime = 0;
    public boolean mShowProgress = true;

    static {
        // Runs once, when the class is first initialized, before any constructor or static member
        // of the class is used.
        _5ligu.classes2Init0(668);
    }

    /**
     * One counter shared by every instance. Because it is atomic, threads that increment it at the
     * same time each get a different value; the first getAndIncrement returns 1.
     */
    public static final AtomicInteger sIdGenerator = new AtomicInteger(1);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    public static native boolean OOO0OOoo(PackageManager packageManager, Intent intent);

    /**
     * An inner class, so each instance holds a reference to the BrowserActivity that created it.
     * WebView calls onDownloadStart when it is handed content it will not render itself.
     */
    public class DownloadListenerImpl implements DownloadListener {
        public String mDownloadUrl;
        public final Context mContext;
        public Dialog mDownloadDialog;

        static {
            _5ligu.classes2Init0(982);
        }

        public DownloadListenerImpl(final Context context) {
            mContext = context;
        }

        /**
         * Forwards the URL to the listener's ooOoO; passing a null listener throws
         * NullPointerException.
         */
        public static void handleDownload(DownloadListenerImpl listener, String url) {
            listener.ooOoO(url);
        }

        @Override
        public native void onDownloadStart(final String url, final String userAgent,
                                           final String contentDisposition, final String mimeTYpe, final long length);

        public final native boolean ooOOooo0();

        public final native void oOOO0OO(String downloadUrl);

        public final native void ooOoO(String downloadUrl);
    }

    /**
     * Each client keeps its own mErrorCount, which starts at 0, so counts are not shared between
     * clients.
     */
    public class BrowserWebViewClient extends WebViewClient {
        public int mErrorCount = 0;

        static {
            _5ligu.classes2Init0(918);
        }

        public BrowserWebViewClient() {
        }

        /**
         * The NavClickListener is ignored; this constructor behaves exactly like the no-argument
         * one.
         */
        public BrowserWebViewClient(NavClickListener listener) {
            this();
        }

        @Override
        public native void onPageFinished(final WebView view, final String url);

        @Override
        public native void onPageStarted(final WebView view, final String url, final Bitmap favicon);

        @Override
        public native void onReceivedError(final WebView view, final int errorCode,
                                           final String description, final String failingUrl);

        /**
         * TargetApi only silences lint. WebView calls this overload only on API 23 and later.
         */
        @Override
        @TargetApi(23)
        public native void onReceivedError(final WebView view,
                                           final WebResourceRequest request, final WebResourceError error);

        /**
         * WebView calls this overload only on API 24 and later. Older devices use the String
         * overload below.
         */
        @Override
        @TargetApi(24)
        public native boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request);

        @Override
        public native boolean shouldOverrideUrlLoading(final WebView view, final String url);
    }

    public static native int oOOO0OO();

    public static native void ooOOooo0(String channelName, String eventCategory);

    @JavascriptInterface
    public native void showToast(final String message);

    @JavascriptInterface
    public native void openSystemBrowser(final String url);

    @JavascriptInterface
    public native String getParams_2();

    public final native String oo0OOOO();

    public final native String o0OO0o0();

    public final native PackageInfo O0Oo0oo();

    @JavascriptInterface
    public native void log(String log);

    @JavascriptInterface
    public native void logCpm(String name);

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    public final native boolean ooo0O0o(final WebView view, final String url);

    /**
     * Returns the field as it stands, null included.
     */
    public static WebView getWebView(BrowserActivity activity) {
        return activity.mWebView;
    }

    /**
     * Lets code outside the activity reach ooo0O0o through an instance; a null activity throws
     * NullPointerException.
     */
    public static boolean shouldOverrideUrl(BrowserActivity activity, WebView view, String url) {
        return activity.ooo0O0o(view, url);
    }
}
