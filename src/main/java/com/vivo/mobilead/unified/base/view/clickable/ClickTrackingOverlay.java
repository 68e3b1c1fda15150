/*
 * A click-capturing layer built on AdClickBaseView. A click does nothing unless
 * widgetClickListener is set. When a listener is set, notifyClickStart runs first with
 * clickStartInfo, then an AdClickEvent is built with the fifth flag true, mode 1 and alpha and
 * area ratios of -1.0, given NativeManager area and jump values, reported, and delivered to the
 * listener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 事件监听层。
 */
public class ClickTrackingOverlay extends AdClickBaseView implements S2View {

    private String labelText = StringDecryptor.decryptString(new byte[]{}, 224);
    private String nameText = StringDecoder.decode(new byte[]{94}, 106);
    private String tagText = StringDecryptor.decryptString(new byte[]{}, 122);

	public ClickTrackingOverlay(Context context) {
		// The one- and two-argument constructors chain down to the three-argument one, with null
		// attributes and default style 0.
		this(context, null);
	}

	public ClickTrackingOverlay(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClickTrackingOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onClick(View v) {
		// Checking the listener first means that without one, no click-start notice and no report
		// are sent. Every other view in this package reports regardless of whether a listener is
		// set.
		if (widgetClickListener != null) {
			notifyClickStart(clickStartInfo);
			AdClickEvent event = new AdClickEvent();
			try {
				//获取原生点击信息
				event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, true, AdConstants.ClickSourceKind.DEFAULT).
						withMode(1).setAlphaRatio(-1.0).setAreaRatio(-1.0).setArea(NativeManager.getInstance().getArea(v)).setJump(NativeManager.getInstance().handlerJump(v));
				ClickReporter.report(v, event);
			} catch (Throwable ignore) {
			}
			// Called outside the try block, so a Throwable during building or reporting still
			// delivers the default event to the listener.
			widgetClickListener.onAdClick(v, event);
		}
	}
}
