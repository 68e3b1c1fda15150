/*
 * NativeAdView subclass for a banner with a button bar, an ad container and an AttrFrameLayout
 * info area. Button taps arrive through onButtonClick, which picks one of three native handlers by
 * comparing the button's text with decoded labels; the other overrides of the base view are
 * native.
 */
package ad.banner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kfpnwn.AttrFrameLayout;

import ad.sdk.core.view.NativeViewAdManager;
import ad.sdk.core.view.base.NativeAdView;
import ad.util.text.crypto.codec.StringCipher;
import app.crypto.codec.StringDecoder;

public class BannerAdView extends NativeAdView {
    public LinearLayout buttonBar;
    public FrameLayout adContainer;
    public AttrFrameLayout adInfo;

    static {
        _5ligu.classes2Init0(763);
    }

    public BannerAdView(@NonNull Context context, @NonNull NativeViewAdManager nativeViewAdManager) {
        super(context, nativeViewAdManager);
    }

    // Dispatches a button click by the button's text.
    private void handleClick(View view) {
        // The cast assumes every view passed in is a TextView; any other view throws
        // ClassCastException.
        TextView btn = (TextView) view;
        String text = btn.getText().toString();
        // Each branch accepts either of two labels, so a button reaches the same handler whichever
        // label it shows; text matching none of the six labels is ignored.
        if (StringDecoder.decode(new byte[]{}, 91).equals(text) || StringCipher.decode(new byte[]{}, 2).equals(text)) {
            o0o0OO(view);
        } else if (StringDecoder.decode(new byte[]{}, 5).equals(text) || StringDecoder.decode(new byte[]{}, 165).equals(text)) {
            o0OOO0o(view);
        } else if (StringDecoder.decode(new byte[]{}, 52).equals(text) || StringCipher.decode(new byte[]{}, 122).equals(text)) {
            O0OOO0o(view);
        }
    }

    public final native void O0OOO0o(View view);

    @Override
    public native void O0o0ooo0(View view);

    public native void O0ooOo(LinearLayout layout);

    public void onButtonClick(View view) {
        handleClick(view);
    }

    @Override
    public native void OOO0OOoo();

    public final native void o0OOO0o(View view);

    @Override
    public native boolean o0Oo0o0();

    public final native void o0o0OO(View view);

    @Override
    public native void o0o0o0O(Bitmap bitmap);

    @Override
    public native String oOOO0OO();
}
