package com.vivo.mobilead.unified.base.callback;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * The media's listener of an ad's video.
 */
public interface MediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoCompletion();

    void onVideoError(VivoAdError error);
}
