// Stand-in for the animation view (a renamed copy of an outside animation library, served only as an
// AAR): there is no animation engine here, so an animation never loads and the view stays empty.
package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.mobilead.lottie.TextDelegate;

public class LottieAnimationView extends ImageView {
    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(boolean loaded);
    }

    private OnCompositionLoadedListener compositionLoadedListener;
    private boolean loadTried;
    private ShakeManager shakeManager;

    public LottieAnimationView(Context context) {
        super(context);
    }

    /** loads the animation file cached under the key; with no engine it is reported as not loaded */
    public void loadAnimation(String path, String cacheKey) {
        loadTried = true;
        notifyNotLoaded();
    }

    public void setOnCompositionLoadedListener(OnCompositionLoadedListener listener) {
        this.compositionLoadedListener = listener;
        if (loadTried) {
            notifyNotLoaded();
        }
    }

    private void notifyNotLoaded() {
        final OnCompositionLoadedListener listener = compositionLoadedListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompositionLoaded(false);
                }
            });
        }
    }

    public void loop(boolean loop) {
    }

    public void setType(int type) {
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void setTextDelegate(TextDelegate textDelegate) {
    }

    public void pauseAnimation() {
        if (shakeManager != null) {
            shakeManager.pause();
        }
    }

    public void resumeAnimation() {
        if (shakeManager != null) {
            shakeManager.resume();
        }
    }

    public void stopAnimation() {
        if (shakeManager != null) {
            shakeManager.pause();
        }
    }
}
