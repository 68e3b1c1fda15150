/*
 * DownloadCallback that pairs an ImageAdView with one TextView, fixed at construction, and
 * receives download progress, failure, finish and install events through native handlers.
 */
package ad.banner.widget;

import android.support.util._5ligu;
import android.widget.TextView;

import ad.sdk.core.view.callback.DownloadCallback;

public class DownloadListener2 implements DownloadCallback {
    public final ImageAdView imageAdView;
    public final TextView textView;

    static {
        _5ligu.classes2Init0(510);
    }

    /**
     * Both references stay fixed, so updating another text view needs a new instance.
     */
    public DownloadListener2(ImageAdView imageAdView, TextView textView) {
        this.imageAdView = imageAdView;
        this.textView = textView;
    }

    @Override
    public native void appInstalled();

    @Override
    public native void downloadActive(int progress);

    @Override
    public native void downloadFailed(int errorCode, String message);

    @Override
    public native void downloadFinished();
}
