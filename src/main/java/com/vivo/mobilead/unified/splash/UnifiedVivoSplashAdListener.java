package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Events of a unified splash ad: ready (with its view), shown, clicked, failed, skipped and timed out.
 */
public interface UnifiedVivoSplashAdListener {
    void onAdShow();

    void onAdReady(View adView);

    void onAdClick();

    void onAdFailed(VivoAdError vivoAdError);

    void onAdSkip();

    void onAdTimeOver();
}
