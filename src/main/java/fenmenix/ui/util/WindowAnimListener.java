/*
 * Pairs a window's LayoutParams with its view, so that on each frame of the ValueAnimator it
 * listens to, onAnimationUpdate can reach both of them.
 */
package fenmenix.ui.util;

import android.animation.ValueAnimator;
import android.support.util._5ligu;
import android.view.View;
import android.view.WindowManager;

/**
 * 包装实现AnimatorUpdateListener接口并更新窗口布局参数
 */
public class WindowAnimListener implements ValueAnimator.AnimatorUpdateListener {
    static {
        _5ligu.classes2Init0(92);
    }

    public final WindowManager.LayoutParams params;
    public final View view;

    /**
     * Both references are stored as given, so later changes to the same params object are seen by
     * this listener.
     */
    public WindowAnimListener(WindowManager.LayoutParams layoutParams, View windowView) {
        this.params = layoutParams;
        this.view = windowView;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator animation);
}
