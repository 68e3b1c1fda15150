/*
 * Supports dragging a window view by touch. Press, start, last-position, offset and move-count
 * fields hold the state of the gesture from one MotionEvent to the next. handleTouchEvent takes
 * each event together with the WindowManager and the window's LayoutParams, and the callback comes
 * from the constructor.
 */
package fenmenix.ui.util;

import android.content.Context;
import android.support.util._5ligu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.riskcontrol.overlay.OverlayParams;

public class TouchDragger {
    static {
        _5ligu.classes2Init0(289);
    }

    public OverlayParams callback;
    public Context context;
    public int touchSlop;

    public int downRawX = 0;
    public int downRawY = 0;
    public int viewStartX = 0;
    public int viewStartY = 0;
    public int lastRawX = 0;
    public int lastRawY = 0;
    public float dragOffsetX = 0;
    public float dragOffsetY = 0;
    /**
     * Two slots, an x and y pair for the window's location.
     */
    public int[] windowLocation = new int[2];
    public int moveCount = 0;
    public int dragState = 0;

    public TouchDragger(Context context, OverlayParams callback) {
        this.callback = callback;
        this.context = context;
        // Set once per instance: the platform's scaled distance a pointer may move before the
        // movement counts as a scroll, adjusted for this context's display density.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public native void handleTouchEvent(View view, MotionEvent event, WindowManager wm, WindowManager.LayoutParams params);

    public final native void bindWindowParams(View view, WindowManager.LayoutParams params);
}
