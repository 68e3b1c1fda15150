package com.vivo.mobilead.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

/**
 * Starts and releases the ad SDK, and holds its url and exception-report helpers.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** the url with key=value appended as a query parameter (the url unchanged when the key is empty) */
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value == null ? "" : value).build().toString();
    }

    /** the SDK keeps no started state of its own here: starting and releasing change nothing */
    public void start() {
    }

    public void release() {
    }

    /** logs an exception of the SDK with where it happened */
    public void reportException(Throwable t, boolean caught, String context, String name, String extra) {
        LogUtil.e(TAG, (caught ? "caught " : "uncaught ") + context + " " + name + " " + extra, t);
    }
}
