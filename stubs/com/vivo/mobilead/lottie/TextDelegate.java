// Stand-in for the text delegate of the animation library copy (served only as an AAR): made for the view
// whose animation texts it would replace; replaces none here.
package com.vivo.mobilead.lottie;

import com.vivo.ad.view.LottieAnimationView;

public class TextDelegate {
    public TextDelegate(LottieAnimationView view) {
    }

    public void setCacheText(boolean cacheText) {
    }
}
