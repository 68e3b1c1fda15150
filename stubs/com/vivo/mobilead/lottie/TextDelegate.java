// Stand-in for the text delegate of the animation library copy (served only as an AAR): holds the
// view whose animation texts it would replace, and whether replaced texts are cached.
package com.vivo.mobilead.lottie;

import com.vivo.ad.view.LottieAnimationView;

public class TextDelegate {
    private final LottieAnimationView view;
    private boolean cacheText;

    public TextDelegate(LottieAnimationView view) {
        this.view = view;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}
