package com.vivo.mobilead.player;

/**
 * Events of an ad player, in the order a playback runs through them.
 */
public interface PlayerCallback {
    void onPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String msg);

    /** position and total length, in milliseconds */
    void onProgress(long current, long total);

    void onStateChanged(int state);
}
