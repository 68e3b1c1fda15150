package com.vivo.ad.view;

import android.content.Context;

/**
 * The animation view of the template ads.
 */
public class AdLottieView extends LottieAnimationView {
    public AdLottieView(Context context) {
        super(context);
    }
}
