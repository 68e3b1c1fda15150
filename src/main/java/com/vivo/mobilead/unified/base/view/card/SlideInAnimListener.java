package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.vivo.mobilead.util.LogUtil;

/**
 * Follows the slide-in animation started by a SlideInAnimStarter.
 */
public class SlideInAnimListener extends AnimatorListenerAdapter {
    private final SlideInAnimStarter starter;

    public SlideInAnimListener(SlideInAnimStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        LogUtil.log("SlideInAnim", "slide-in cancelled: " + starter);
    }
}
