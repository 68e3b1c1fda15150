/*
 * A plain frame that adds no behaviour of its own. It takes everything from AdPlainFrameBase and
 * only declares S1View.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import android.content.Context;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import com.vivo.ad.view.AdPlainFrameBase;
import com.vivo.mobilead.nnative.viewcallback.S1View;

public class AdSimpleView extends AdPlainFrameBase implements S1View {

    private String stringA = StringDecryptor.decryptString(new byte[]{}, 192);

    private String stringB = StringDecoder.decodeString(new byte[]{-18}, 220);

    private String stringD = StringDecryptor.decryptString(new byte[]{}, 42);

    public AdSimpleView(Context context) {
        super(context);
    }
}
