/*
 * Extends AdPlainFrameBase only to add the S8View type. The single constructor hands the Context
 * straight to the base class, and nothing else changes behavior.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import com.vivo.ad.view.AdPlainFrameBase;
import com.vivo.mobilead.nnative.viewcallback.S8View;

import app.crypto.codec.StringDecoder;

/**
 * 实现 S8View 的基础视图。
 */
public class AdPlainFrame extends AdPlainFrameBase implements S8View {

    private String labelText = StringDecoder.decode(new byte[]{-32}, 209);
    private String nameText = StringDecoder.decode(new byte[]{-18}, 221);
    private String tagText = StringDecoder.decode(new byte[]{81}, 100);

	public AdPlainFrame(Context context) {
		super(context);
	}
}
