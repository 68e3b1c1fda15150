/*
 * Stacks two frames, each holding a scaled bitmap at a fixed content size with 24 dp padding, and
 * places the ad content inside the frame added second. Because that frame is added last, it draws
 * above the other one. startAnimator animates a property of that frame from 0 to 5 and one of the
 * first frame from 0 to -5. Only the first of these animators carries animatorListener, so the
 * owner gets a single end event. Disabling animation sets the duration to 0 and runs the same
 * animators, so both frames land on their end values at once.
 */
package com.vivo.mobilead.unified.base.view.material;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.BitmapLoader;
import com.vivo.mobilead.util.DensityUtils;

import app.crypto.codec.StringDecoder;

public class TiltImageView extends AnimatedAdView {
    private float scale;
    private FrameLayout backLayer;
    private FrameLayout frontLayer;
    private ObjectAnimator backAnimator;
    private ObjectAnimator frontAnimator;
    /**
     * 200 ms by default; it drops to 0 once animation is disabled.
     */
    private int duration = 200;

    public TiltImageView(Context context, float scale) {
        this(context, null);
        // scale must be set before buildLayers, which reads it. The two-argument constructor on
        // its own builds no layers, so addContent later does nothing.
        this.scale = scale;
        buildLayers();
    }

    public TiltImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a new filtered bitmap scaled by ratio on both axes; for example, 100 by 200 at 1.5
     * gives 150 by 300.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newBM;
    }

    private void buildLayers() {
        int padding = DensityUtils.dip2px(getContext(), 24 * scale);
        int contentW = DensityUtils.dip2px(getContext(), 268 * scale);
        // Both images are stretched to 268 by 479.3 dp, scaled.
        int contentH = DensityUtils.dip2px(getContext(), 479.3f * scale);

        FrameLayout.LayoutParams contentLP = new FrameLayout.LayoutParams(contentW, contentH);

        frontLayer = new FrameLayout(getContext());

        Bitmap paperBm = BitmapLoader.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 54));

        paperBm = scaleBitmap(paperBm, scale);
        ImageView ivTipImage = new ImageView(getContext());
        ivTipImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ivTipImage.setImageBitmap(paperBm);
        frontLayer.addView(ivTipImage);
        ivTipImage.setLayoutParams(contentLP);

        frontLayer.setPadding(padding, padding, padding, padding);
        addView(frontLayer);

        Bitmap tearBm = BitmapLoader.loadBitmap(getContext(), StringDecoder.decode(new byte[]{}, 175));
        tearBm = scaleBitmap(tearBm, scale);

        // A fresh params object is made for the second image instead of sharing the first one's.
        contentLP = new FrameLayout.LayoutParams(contentW, contentH);
        backLayer = new FrameLayout(getContext());
        ImageView ivTearImage = new ImageView(getContext());
        ivTearImage.setScaleType(ImageView.ScaleType.FIT_XY);
        ivTearImage.setImageBitmap(tearBm);
        backLayer.addView(ivTearImage);
        ivTearImage.setLayoutParams(contentLP);
        backLayer.setPadding(padding, padding, padding, padding);
        addView(backLayer);
    }

    @Override
    public void addContent(View view) {
        if(backLayer == null || view == null) {
            return;
        }

        // The content is wrapped in a frame with 35.6 dp top and bottom padding before being added
        // above the image in that layer.
        int padding = DensityUtils.dip2px(getContext(), 35.6f * scale);

        FrameLayout layout = new FrameLayout(getContext());
        layout.addView(view);
        layout.setPadding(0, padding, 0, padding);
        backLayer.addView(layout);
    }

    @Override
    public void startAnimator() {
        // A second call while the animators are running is ignored.
        if(backAnimator != null && backAnimator.isStarted()) {
            return;
        }

        // No layers means nothing to animate. A front layer already at 5 or -5 is treated as
        // already tilted, so the animation is not replayed.
        if(frontLayer == null || frontLayer.getRotation() == 5) {
            return;
        }
        if(frontLayer.getRotation() == -5) {
            return;
        }


        // Each frame is drawn through a hardware layer while its animator runs.
        backLayer.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        backAnimator = ObjectAnimator.ofFloat(backLayer, StringDecoder.decode(new byte[]{}, 175), 0, 5f);
        backAnimator.setDuration(duration);
        // Only this animator gets the listener, so the owner's end callback fires once.
        backAnimator.addListener(animatorListener);

        frontLayer.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        frontAnimator = ObjectAnimator.ofFloat(frontLayer, StringDecoder.decode(new byte[]{}, 11), 0, -5f);
        frontAnimator.setDuration(duration);

        backAnimator.start();
        frontAnimator.start();
    }

    @Override
    public void cancelAnimator() {
        if(backAnimator != null) {
            backAnimator.cancel();
            backAnimator.removeListener(animatorListener);
        }
        if(frontAnimator != null) {
            // The front animator needs no listener removal because none was added to it.
            frontAnimator.cancel();
        }
    }

    @Override
    public void setAnimationEnable(boolean animationEnabled) {
        super.setAnimationEnable(animationEnabled);
        // With the duration at 0, startAnimator moves both layers to their end values immediately.
        if(!animationEnabled) {
            duration = 0;
            startAnimator();
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        // The listener is only stored, so it is used by the next startAnimator; an animator that
        // is already running keeps whatever listener it was given.
        this.animatorListener = animatorListener;
    }
}
