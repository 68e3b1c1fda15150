/*
 * A LinearLayout implementing S3View and ClickStatusCallback. It records the start point on
 * ACTION_DOWN, and on ACTION_UP it records the end point and marks the view as touched with the
 * current time. On ACTION_CANCEL it only marks the view as touched. The callback getters read that
 * TouchInfo back.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import app.crypto.codec.StringDecryptor;

/**
 * 用以记录广告触摸坐标的线性布局。
 */
public class TouchTrackingLinearLayout extends LinearLayout implements S3View, ClickStatusCallback {

    private String labelText = StringDecryptor.decryptString(new byte[]{}, 8);
    private String nameText = StringDecryptor.decryptString(new byte[]{}, 37);
    private String tagText = StringDecryptor.decryptString(new byte[]{}, 173);

	/**
	 * The TouchInfo is shared by the touch handler, which writes it, and the three getters, which
	 * read it. Each new gesture overwrites the previous values.
	 */
	private final TouchInfo touchInfo = new TouchInfo();

	public TouchTrackingLinearLayout(Context context) {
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
		return touchInfo.isTouch();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Later events of a gesture arrive only if LinearLayout's onTouchEvent consumed its
		// ACTION_DOWN, which requires the view to be clickable.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchInfo.setStartCoordinate(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
				touchInfo.setEndCoordinate(event.getX(), event.getY());
				// The time is wall-clock milliseconds when the finger lifted; getTouchTime returns
				// this value.
				touchInfo.setTouch(true,System.currentTimeMillis());
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture still counts as touched, but its end coordinate is not
				// updated.
				touchInfo.setTouch(true, System.currentTimeMillis());
				break;
		}
		return super.onTouchEvent(event);
	}
}
