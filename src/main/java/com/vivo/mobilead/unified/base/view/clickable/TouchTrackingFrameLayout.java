/*
 * A FrameLayout that records touch state into a TouchInfo and exposes it through
 * ClickStatusCallback. ACTION_DOWN stores the start point. ACTION_UP stores the end point and
 * marks the view as touched with the current time, while ACTION_CANCEL marks it as touched without
 * storing an end point. getTouchTime, isClicked and isTouchable read the TouchInfo back, and every
 * event is still passed to FrameLayout.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 用以记录当前点击触摸坐标的容器。
 */
public class TouchTrackingFrameLayout extends FrameLayout implements S8View, ClickStatusCallback {

	private String labelText = StringDecoder.decode(new byte[]{-113}, 190);
	private String nameText = StringDecryptor.decryptString(new byte[]{}, 166);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 189);

	/**
	 * One TouchInfo per view, reused across gestures. isClicked reports TouchInfo's click flag,
	 * which this class does not set directly.
	 */
	private final TouchInfo touchInfo = new TouchInfo();

    public TouchTrackingFrameLayout(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, with null attributes and style
        // 0.
        this(context, null);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrackingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
		return touchInfo.isTouch();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_UP and ACTION_CANCEL reach this method only if this view consumed the
		// ACTION_DOWN, which FrameLayout does when the view is clickable. A child that handles the
		// touch also keeps it from arriving here.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchInfo.setStartCoordinate(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				touchInfo.setEndCoordinate(event.getX(), event.getY());
				// getTouchTime therefore returns the end of the last gesture in epoch
				// milliseconds, taken from System.currentTimeMillis.
				touchInfo.setTouch(true,System.currentTimeMillis());
				break;
			case MotionEvent.ACTION_CANCEL:
				// Cancel marks the view as touched but leaves the end coordinate from the previous
				// gesture in place.
				touchInfo.setTouch(true, System.currentTimeMillis());
				break;
		}
		return super.onTouchEvent(event);
	}

}
