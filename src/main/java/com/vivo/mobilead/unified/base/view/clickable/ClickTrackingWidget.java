/*
 * An interstitial click view that records its own touch coordinates instead of using inherited
 * ones. onTouchEvent stores the raw and local positions of each ACTION_UP. Because the view
 * registers itself as its own OnClickListener, the click that follows builds an AdClickEvent from
 * those values, adds NativeManager area and jump data, reports it, and passes it to the private
 * clickListener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.n.AdInterstitialClickView;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 事件监听小部件。
 */
public class ClickTrackingWidget extends AdInterstitialClickView implements View.OnClickListener, S8View {

    private String labelText = StringDecoder.decode(new byte[]{107}, 90);
    private String nameText = StringDecryptor.decryptString(new byte[]{}, 0);
    private String tagText = StringDecryptor.decryptString(new byte[]{}, 99);

	/**
	 * These hold the coordinates of the last ACTION_UP, truncated to int. They stay 0 until the
	 * first touch ends, so a click triggered without a touch, such as a programmatic performClick,
	 * reports zeros.
	 */
	private int downX = 0;
	private int downY = 0;
	private int rawDownX = 0;
	private int rawDownY = 0;

	/**
	 * setOnADWidgetClickListener stores the listener here instead of passing it to the base class,
	 * so onClick reads this field.
	 */
	private AdWidgetClickListener clickListener;

	public ClickTrackingWidget(Context context) {
		super(context);
		// Registering itself means that View's own click dispatch, which follows ACTION_UP, calls
		// onClick below.
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		AdClickEvent event = new AdClickEvent();
		try {
			//获取原生点击信息
			event = AdClickEvent.create(rawDownX, rawDownY, downX, downY, false, AdConstants.ClickSourceKind.DEFAULT).
					withArea(NativeManager.getInstance().getArea(v)).
					withJump(NativeManager.getInstance().handlerJump(v));
			ClickReporter.report(v, event);
		} catch (Exception ignore) {
		}

		if(null != clickListener){
			clickListener.onAdClick(v, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Coordinates are captured before super.onTouchEvent, where View schedules the click, so
		// onClick sees this up event's values. For example, an up at local (40.7, 12.2) stores
		// downX 40 and downY 12.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			rawDownX = (int) event.getRawX();
			rawDownY = (int) event.getRawY();
			downX = (int) event.getX();
			downY = (int) event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
		clickListener = listener;
	}
}
