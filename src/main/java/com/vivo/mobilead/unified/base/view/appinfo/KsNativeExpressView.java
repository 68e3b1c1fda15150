package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * The view of a feed ad from the third-party ad SDK: its feed view inside the media's express view.
 */
public class KsNativeExpressView extends VivoNativeExpressView {
    public KsNativeExpressView(Context context, View feedView, BaseNativeExpressAd ad) {
        super(context, feedView, ad);
    }
}
