/*
 * Reveals its child content by widening a horizontal clip band from the vertical middle of the
 * view out to full height, with an edge drawable drawn along the band's top and bottom.
 * startAnimator runs a ValueAnimator from the current progress to 1, and each update passes the
 * value to setProgress, which stores it and invalidates. draw then rebuilds the band from
 * progress. Turning animation off sets progress to 1 at once, so the whole view shows without an
 * animator. The inherited animatorListener is attached to each animator this class starts.
 */
package com.vivo.mobilead.unified.base.view.material;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.BitmapLoader;
import com.xd.wdxxyy.vivo.R;

import app.crypto.codec.StringDecryptor;

public class ClipRevealView extends AnimatedAdView {
    /**
     * Reused on every draw so drawing allocates nothing; it holds the band that is currently
     * visible.
     */
    private final Rect clipRect = new Rect();
    /**
     * At 0 only a central band of twice the stroke width is visible; at 1 the full height is
     * visible.
     */
    private float progress = 0;
    private ValueAnimator progressAnimator;
    private final Drawable edgeDrawable, contentDrawable;

    public ClipRevealView(Context context) {
        this(context, null);
    }

    public ClipRevealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipRevealView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        edgeDrawable = BitmapLoader.loadDrawable(context, StringDecryptor.decrypt(new byte[]{}, 84));
        contentDrawable = getResources().getDrawable(R.drawable.k4h);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Insets the content drawable by 5% of the width on each side at full height; for example,
     * width 400 gives a margin of 20 and bounds from 20 to 380.
     */
    private void drawContent(Canvas canvas) {
        int hMargin = (int) (getWidth() * 0.05);
        contentDrawable.setBounds(hMargin, 0, getWidth() - hMargin, getHeight());
        contentDrawable.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // Saved so the clip below can be undone at the end, which leaves the canvas as it was
        // received for any later drawing.
        int saveCount = canvas.getSaveCount();
        int midHeight = getHeight() >> 1;
        int width = getWidth();
        int strokeWidth = (int) (width * 0.06f);
        // Example with height 600 and width 400: midHeight is 300 and strokeWidth is 24. At
        // progress 0 the band runs from 276 to 324, at 0.5 from 138 to 462, and at 1 from 0 to
        // 600.
        clipRect.top = (int) ((midHeight - strokeWidth) * (1 - progress));
        clipRect.bottom =
                (int) (midHeight + strokeWidth + (midHeight - strokeWidth) * progress);
        clipRect.left = 0;
        clipRect.right = width;
        canvas.clipRect(clipRect);

        // The content drawable is painted before the children, so the children appear over it, and
        // both are limited to the band.
        drawContent(canvas);
        super.draw(canvas);

        // The edge strips are drawn after the children, each strokeWidth tall along the inner top
        // and bottom of the band, so they overlay the content.
        edgeDrawable.setBounds(clipRect.left, clipRect.top, clipRect.right, clipRect.top + strokeWidth);
        edgeDrawable.draw(canvas);

        edgeDrawable.setBounds(clipRect.left, clipRect.bottom - strokeWidth, clipRect.right, clipRect.bottom);
        edgeDrawable.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void startAnimator() {
        // A second call while the reveal is running is ignored, and a view that is already fully
        // revealed is not animated again.
        if(progressAnimator != null && progressAnimator.isStarted()) {
            return;
        }
        if(progress >= 1) {
            return;
        }
        // Starting from the current progress lets a cancelled reveal resume where it stopped
        // instead of jumping back to 0.
        progressAnimator = ValueAnimator.ofFloat(progress, 1.0f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                setProgress(value);
            }
        });
        progressAnimator.addListener(animatorListener);
        Path path = new Path();
        // The curve from (0,0) to (1,1), with control points (0,0) and (0.5,0.78), sets the easing
        // of the 200 ms reveal.
        path.cubicTo(0, 0, .5f, 0.78f, 1f, 1f);
        progressAnimator.setInterpolator(new PathInterpolator(path));
        progressAnimator.setDuration(200);
        progressAnimator.start();
    }

    @Override
    public void cancelAnimator() {
        if(progressAnimator != null) {
            // The listener is removed only after cancel, so it still receives the callbacks that
            // cancel sends.
            progressAnimator.cancel();
            progressAnimator.removeListener(animatorListener);
            progressAnimator = null;
        }
    }

    /**
     * The annotation documents a range of 0 to 1, but the value is stored as given and takes
     * effect on the next draw.
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setAnimationEnable(boolean animationEnabled) {
        super.setAnimationEnable(animationEnabled);
        // Disabling animation jumps straight to the fully revealed state; after that,
        // startAnimator returns early because progress is 1.
        if(!animationEnabled) {
            setProgress(1);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        // The listener is stored for animators started later and is also added to an animator that
        // already exists.
        this.animatorListener = animatorListener;
        if(progressAnimator != null) {
            progressAnimator.addListener(animatorListener);
        }
    }
}
