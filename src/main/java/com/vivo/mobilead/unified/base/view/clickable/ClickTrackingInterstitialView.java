/*
 * A click view for interstitial ads built on AdInterstitialClickView. Each click turns the touch
 * coordinates stored by the base class into an AdClickEvent that carries the view, reports it and
 * passes it to widgetClickListener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.interstitial.n.AdInterstitialClickView;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecryptor;

/**
 * 插屏广告事件监听视图。
 */
public class ClickTrackingInterstitialView extends AdInterstitialClickView implements S7View {

	private String labelText = StringDecryptor.decryptString(new byte[]{}, 221);
	private String nameText = StringDecryptor.decryptString(new byte[]{}, 9);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 93);

	public ClickTrackingInterstitialView(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		// The fifth argument is false here; ClickTrackingOverlay is the only class in this package
		// that passes true. An exception from create or report is not caught and skips the
		// listener.
		AdClickEvent event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).setView(v);
		ClickReporter.report(v, event);

		if(null != widgetClickListener){
			widgetClickListener.onAdClick(v, event);
		}
	}
}
