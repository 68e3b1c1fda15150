/*
 * An AdClickLayout that implements S8View. On each click it builds an AdClickEvent from the
 * inherited touch coordinates and the clicked view, reports it through ClickReporter and forwards
 * it to widgetClickListener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickLayout;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 用以监听广告点击的布局。
 */
public class ClickTrackingLayout extends AdClickLayout implements S8View {

	private String labelText = StringDecoder.decode(new byte[]{79}, 126);
	private String nameText = StringDecoder.decode(new byte[]{75}, 120);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 187);

	public ClickTrackingLayout(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		// Coordinates are read from base-class fields at click time, so they hold whatever the
		// base last recorded. Nothing here catches exceptions, so a failing report skips the
		// listener.
		AdClickEvent event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).setView(v);
		ClickReporter.report(v, event);
		if(null != widgetClickListener){
			widgetClickListener.onAdClick(v, event);
		}
	}
}
