/*
 * A RelativeLayout that tracks touches for ClickStatusCallback. Down events set TouchInfo's start
 * point, up events set the end point and mark the view as touched with the current time, and
 * cancel events only mark it as touched. getTouchTime, isClicked and isTouchable report from that
 * same TouchInfo, and every event still goes to RelativeLayout.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.codec.StringDecryptor;

/**
 * 用以记录当前点击触摸坐标的相对布局。
 */
public class TouchTrackingRelativeLayout extends RelativeLayout implements S8View, ClickStatusCallback {

    private String labelText = StringDecryptor.decryptString(new byte[]{}, 236);
    private String nameText = StringDecryptor.decryptString(new byte[]{}, 116);
    private String tagText = StringDecryptor.decryptString(new byte[]{}, 251);

	/**
	 * Written only by onTouchEvent and read by the three callback methods. It is final, so the
	 * same instance is reused for every gesture.
	 */
	private final TouchInfo touchInfo = new TouchInfo();

	public TouchTrackingRelativeLayout(Context context) {
		// The one- and two-argument constructors delegate with null attributes and default style
		// 0.
		this(context, null);
	}

	public TouchTrackingRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TouchTrackingRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public long getTouchTime() {
		return touchInfo.getTouchTime();
	}

	@Override
	public boolean isClicked() {
		// The click flag comes from TouchInfo itself; this class only supplies coordinates and the
		// touch time.
		return touchInfo.isClick();
	}

	@Override
	public boolean isTouchable() {
		return touchInfo.isTouch();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The handler matches getAction exactly, so pointer-down and pointer-up events from extra
		// fingers fall through and record nothing.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchInfo.setStartCoordinate(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				touchInfo.setEndCoordinate(event.getX(), event.getY());
				// Stamps the wall-clock time in milliseconds, so getTouchTime returns the moment
				// the last gesture ended.
				touchInfo.setTouch(true,System.currentTimeMillis());
				break;
			case MotionEvent.ACTION_CANCEL:
				// On cancel, the start point of this gesture stays paired with the end point of
				// the previous one.
				touchInfo.setTouch(true, System.currentTimeMillis());
				break;
		}
		// The return value comes from RelativeLayout, so recording never changes whether the touch
		// is consumed.
		return super.onTouchEvent(event);
	}
}
