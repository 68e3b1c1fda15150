/*
 * A FrameLayout that also implements S14View, so it can be passed wherever an S14View is expected;
 * it adds no layout or touch behavior of its own.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * 实现 S14View 的帧布局。
 */
public class AdFrameLayout extends FrameLayout implements S14View {

    private String labelText = StringDecoder.decode(new byte[]{-21}, 218);
    private String nameText = StringDecoder.decode(new byte[]{98}, 81);
    private String tagText = StringDecryptor.decryptString(new byte[]{}, 117);

	/**
	 * Only a Context constructor is declared, so the view is built in code; LayoutInflater needs a
	 * (Context, AttributeSet) constructor.
	 */
	public AdFrameLayout(@NonNull Context context) {
		super(context);
	}
}
