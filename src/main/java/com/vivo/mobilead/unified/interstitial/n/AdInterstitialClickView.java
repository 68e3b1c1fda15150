package com.vivo.mobilead.unified.interstitial.n;

import android.content.Context;

import com.vivo.ad.view.AdPlainFrameBase;

/**
 * A container of the interstitial ad that reports where it was clicked to its widget listener.
 */
public class AdInterstitialClickView extends AdPlainFrameBase {

    public AdInterstitialClickView(Context context) {
        super(context);
    }
}
