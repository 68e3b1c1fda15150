/*
 * Slides the panel of a card's owner with a 1200 ms ObjectAnimator. The panel starts at a value
 * that depends on screen orientation and ends 80 dp in the negative direction, and the running
 * animation is handed to a SlideInAnimListener that is built from this starter.
 */
package com.vivo.mobilead.unified.base.view.card;

import android.animation.ObjectAnimator;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import app.crypto.codec.StringDecryptor;

// 卡片的滑入动画
public class SlideInAnimStarter extends SafeRunnable {

    /**
     * Supplies the context and the owner whose panel is animated.
     */
    private final CardAnimTask outer;

    public SlideInAnimStarter(CardAnimTask outer) {
        this.outer = outer;
    }

    @Override
    public void safelyRun() {
        // The end value is negative, for example -240 px at a density of 3.
        float translationOffdist = -DensityUtils.dip2px(outer.context, 80f);
        ObjectAnimator objectAnimator = null;
        // In landscape the panel starts at 0. In portrait it starts at 51 dp, so at a density of 3
        // it travels from 153 px to -240 px.
        if (ScreenUtils.isLandscape(outer.context)) {
            objectAnimator = ObjectAnimator.ofFloat(SlideCardView.getPanel(outer.owner), StringDecryptor.decryptString(new byte[]{}, 213), 0f, translationOffdist);
        } else {
            float slideUp = DensityUtils.dip2px(outer.context, 51f);
            objectAnimator = ObjectAnimator.ofFloat(SlideCardView.getPanel(outer.owner), StringDecryptor.decryptString(new byte[]{}, 204), slideUp, translationOffdist);
        }
        objectAnimator.addListener(new SlideInAnimListener(this));
        objectAnimator.setDuration(1200L);
        objectAnimator.start();
    }
}
