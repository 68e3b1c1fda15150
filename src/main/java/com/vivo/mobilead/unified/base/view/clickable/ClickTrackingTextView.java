/*
 * An AdClickTextBase text view implementing S7View. Each click builds an AdClickEvent from the
 * coordinates kept by the base class plus the clicked view, reports it through ClickReporter and
 * forwards it to widgetClickListener.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickTextBase;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 用以监听广告点击的文本视图。
 */
public class ClickTrackingTextView extends AdClickTextBase implements S7View {

	private String labelText = StringDecoder.decode(new byte[]{-21}, 218);
	private String nameText = StringDecryptor.decryptString(new byte[]{}, 6);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 26);

	public ClickTrackingTextView(Context context, int style) {
		super(context, style);
	}

	@Override
	public void onClick(View v) {
		// Uncaught: if create or report throws, onClick exits before the listener check, so the
		// listener is not notified of that click.
		AdClickEvent event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).setView(v);
		ClickReporter.report(v, event);

		if(null != widgetClickListener){
			widgetClickListener.onAdClick(v, event);
		}
	}

}
