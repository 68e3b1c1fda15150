/*
 * The same click flow as ClickTrackingLayout, but the class implements S7View: each click builds
 * an AdClickEvent with the view attached, reports it and then notifies widgetClickListener if one
 * is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickLayout;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 监听布局点击。
 */
public class ClickTrackingLayoutS7 extends AdClickLayout implements S7View {

	private String nameText = StringDecoder.decode(new byte[]{111}, 91);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 121);
	private String labelText = StringDecoder.decode(new byte[]{-2}, 207);

	public ClickTrackingLayoutS7(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		// There are no NativeManager jump or area lookups here, only setView. Because no try block
		// surrounds the report, the listener runs only when reporting returns normally.
		AdClickEvent event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).setView(v);
		ClickReporter.report(v, event);

		if(null != widgetClickListener){
			widgetClickListener.onAdClick(v, event);
		}
	}
}
