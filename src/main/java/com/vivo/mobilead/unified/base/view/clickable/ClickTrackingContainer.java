/*
 * An AdClickFrame container whose click handler builds an AdClickEvent from the stored raw and
 * view-relative touch points. It attaches jump and area data that NativeManager looks up for the
 * clicked view, reports the event with ClickReporter, and then hands it to widgetClickListener if
 * one is set.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.view.View;

import com.vivo.ad.view.AdClickFrame;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.util.ClickReporter;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 用以监听广告点击的容器。
 */
public class ClickTrackingContainer extends AdClickFrame implements S3View {

	private String labelText = StringDecoder.decode(new byte[]{52}, 7);
	private String nameText = StringDecryptor.decryptString(new byte[]{}, 179);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 150);

	public ClickTrackingContainer(Context context, int style) {
		super(context, style);
	}

	@Override
	public void onClick(View v) {
		// The default event is kept if anything in the try block throws. Catching Throwable
		// instead of Exception means even errors from the lookups or the report do not stop the
		// listener call.
		AdClickEvent event = new AdClickEvent();
		try {
			//获取原生点击信息
			event = AdClickEvent.create(clickRawX, clickRawY, clickX, clickY, false, AdConstants.ClickSourceKind.DEFAULT).
					withJump(NativeManager.getInstance().handlerJump(v)).setArea(NativeManager.getInstance().getArea(v));
			ClickReporter.report(v, event);
		} catch (Throwable ignore) {
		}

		if(null != widgetClickListener){
			widgetClickListener.onAdClick(v, event);
		}
	}
}
