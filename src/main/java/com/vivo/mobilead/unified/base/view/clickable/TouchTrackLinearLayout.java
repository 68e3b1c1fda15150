/*
 * A linear layout that keeps a TouchInfo of the latest touch gesture and answers the
 * ClickStatusCallback queries from it, with no click reporting. The down point is saved as the
 * start, and the up point as the end with a true touch flag and the current time. A cancel sets
 * only the flag and time. Its constructors chain to the three-argument LinearLayout one.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.crypto.codec.StringDecryptor;
import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.annotation.Nullable;

public class TouchTrackLinearLayout extends LinearLayout implements S1View, ClickStatusCallback {
    private String stringA = StringDecryptor.decryptString(new byte[]{}, 134);

    private String stringB = StringDecryptor.decryptString(new byte[]{}, 168);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 242);

    /**
     * Never replaced, so the getters always read the same object that onTouchEvent updates.
     */
    private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    public long getTouchTime() {
        // Holds TouchInfo's initial value until the first up or cancel sets a time.
        return touchInfo.getTouchTime();
    }

    @Override
    public boolean isClicked() {
        return touchInfo.isClick();
    }

    @Override
    public boolean isTouchable() {
        return touchInfo.isTouch();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Moves and other actions fall through the switch and change nothing.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                touchInfo.setStartCoordinate(ev.getX(), ev.getY());
                break;

            case MotionEvent.ACTION_UP:
                touchInfo.setEndCoordinate(ev.getX(), ev.getY());
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;

            case MotionEvent.ACTION_CANCEL:
                // Unlike up, a cancel keeps the previous end point, so a cancelled gesture can
                // pair a new start with an old end.
                touchInfo.setTouch(true, System.currentTimeMillis());
                break;
        }
        // LinearLayout's result decides whether later events in this gesture are delivered. If it
        // returns false on down, no up arrives here.
        return super.onTouchEvent(ev);
    }


    public TouchTrackLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr pass to LinearLayout unchanged; the shorter constructors supply
        // null and 0.
        super(context, attrs, defStyleAttr);
    }
}
