/*
 * A frame layout that records each touch gesture in its own TouchInfo and answers the
 * ClickStatusCallback queries from it; it does no click reporting of its own. onTouchEvent saves
 * the down point, then on up saves the end point and marks the touch with the current time. On
 * cancel it only marks the touch and time. The constructors chain the one-, two- and
 * three-argument forms down to FrameLayout.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class TouchTrackFrameLayout extends FrameLayout implements S1View, ClickStatusCallback {
    private String stringA = StringDecoder.decodeString(new byte[]{-36}, 237);

    private String stringB = StringDecryptor.decryptString(new byte[]{}, 205);

    private String stringD = StringDecoder.decodeString(new byte[]{97}, 85);

    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackFrameLayout(@NonNull Context context) {
        // A null attrs travels down the chain, so a layout built in code gets default styling.
        this(context, null);
    }

    @Override
    public long getTouchTime() {
        // Reflects the last up or cancel, since only those set a time.
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        // Turns true after the first up or cancel; this class never sets it back to false.
        return touchInfo.isTouch();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Moves and other actions match no case and leave the tracked state unchanged.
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
        // The parent's result decides whether later events of the gesture reach this view. If it
        // returns false on down, the up or cancel that sets the touch flag is not delivered here.
        return super.onTouchEvent(ev);
    }


    public TouchTrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
