/*
 * An AdClickFrame variant that reports a click event carrying the clicked view itself instead of
 * NativeManager jump and area lookups, then notifies widgetClickListener if one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickFrame;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecryptor;

/**
 * 监听容器点击。
 */
public class ClickTrackingContainerS7 extends AdClickFrame implements S7View {

	private String labelText = StringDecryptor.decryptString(new byte[]{}, 231);
	private String nameText = StringDecryptor.decryptString(new byte[]{}, 194);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 74);

	public ClickTrackingContainerS7(Context context, int style) {
		super(context, style);
	}

	@Override
	public void onClick(View v) {
		// No try block surrounds creation or reporting, so an exception thrown here propagates out
		// of onClick and the listener below is not called.
		AdClickEvent event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).setView(v);
		ClickReporter.report(v, event);

		if(null != widgetClickListener){
			widgetClickListener.onAdClick(v, event);
		}
	}
}
