/*
 * Receives download and install progress through DownloadCallback for one NativeAdView. It keeps
 * the TextView it was given at construction, so that the native handlers can update that view.
 */
package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import android.support.util._5ligu;
import android.widget.TextView;

import ad.sdk.core.view.callback.DownloadCallback;

public class DownloadListener2 implements DownloadCallback {
    public final NativeAdView nativeAdView;
    public final TextView textView;

    static {
        _5ligu.classes2Init0(560);
    }

    public DownloadListener2(NativeAdView view, TextView tv) {
        nativeAdView = view;
        textView = tv;
    }

    @Override
    public native void downloadFinished();

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int type, String message);

    @Override
    public native void appInstalled();
}
