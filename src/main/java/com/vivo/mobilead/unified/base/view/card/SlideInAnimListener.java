package com.vivo.mobilead.unified.base.view.card;

import android.animation.AnimatorListenerAdapter;

/**
 * Follows the slide-in animation started by a SlideInAnimStarter.
 */
public class SlideInAnimListener extends AnimatorListenerAdapter {

    public SlideInAnimListener(SlideInAnimStarter starter) {
    }
}
