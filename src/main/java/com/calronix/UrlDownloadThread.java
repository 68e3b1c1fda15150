/*
 * A Thread that captures an activity and a URL when it is built. Its native run executes on a new
 * thread only when start() is called; calling run() directly stays on the caller's thread.
 */
package com.calronix;

import android.support.util._5ligu;

public class UrlDownloadThread extends Thread {

    public final BrowserActivity activity;
    public final String url;

    static {
        _5ligu.classes2Init0(848);
    }

    public UrlDownloadThread(BrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public native void run();
}
