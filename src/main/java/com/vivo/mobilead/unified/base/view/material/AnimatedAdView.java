/*
 * Brings an ad's material in with an animation. Subclasses supply startAnimator and
 * cancelAnimator, and this base starts the animation when the view is attached, if enabled, and
 * cancels it on detach. animatorListener is only stored here for subclasses.
 */
package com.vivo.mobilead.unified.base.view.material;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container that brings the ad's material in with an animation, once attached; subclasses draw it.
 */
public abstract class AnimatedAdView extends FrameLayout {
    protected Animator.AnimatorListener animatorListener;
    protected boolean animationEnabled = true;

    public AnimatedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startAnimator();

    public abstract void cancelAnimator();

    public void setAnimationEnable(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /** adds the material the animation brings in */
    public void addContent(View view) {
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is checked only at attach time, so setAnimationEnable must be called before the
        // view is attached to have any effect here.
        if (animationEnabled) {
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass handles the detach, whether or not the animation was
        // ever started.
        cancelAnimator();
        super.onDetachedFromWindow();
    }
}
