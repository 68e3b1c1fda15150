/*
 * A CommonWebView that also implements S5View, so the same web view can be handed to code that
 * expects an S5View.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 广告用的 WebView。
 */
public class AdWebView extends CommonWebView implements S5View {

	private String labelText = StringDecryptor.decryptString(new byte[]{}, 221);
	private String nameText = StringDecoder.decode(new byte[]{-62}, 246);
	private String tagText = StringDecryptor.decryptString(new byte[]{}, 73);

	/**
	 * The debug flag goes unchanged to CommonWebView, and this class does not read it.
	 */
	public AdWebView(Context context, boolean debug) {
		super(context, debug);
	}
}
