/*
 * A frame layout that tracks each touch in a private TouchInfo and reports it back through the
 * ClickStatusCallback getters; it reports no clicks itself. Down stores the start point; up stores
 * the end point and marks the touch with the current time; cancel marks only the touch and time.
 * It has only the one-argument constructor, so it can be created from code but not inflated with
 * XML attributes.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

public class TouchTrackFrameView extends FrameLayout implements S9View, ClickStatusCallback {

    private String stringB = StringDecoder.decodeString(new byte[]{-114}, 188);

    private String stringD = StringDecoder.decodeString(new byte[]{49}, 5);

    private String stringE = StringDecoder.decodeString(new byte[]{-3}, 200);

    /**
     * Per-view state, updated in place on every tracked action.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackFrameView(@NonNull Context context) {
        super(context);
    }

    @Override
    public long getTouchTime() {
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        // Stays true once set, since only true is ever passed to setTouch here.
        return touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(ev.getX(), ev.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
            case MotionEvent.ACTION_CANCEL:
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // Handing the event on keeps FrameLayout's handling. Its result controls whether the rest
        // of the gesture, including the up, is delivered here.
        return super.onTouchEvent(ev);
    }

}
