/*
 * NativeAdView subclass for an image ad with a title, content layout, image container and cached
 * imageBitmap. Static helpers expose the inherited adData and adManager and the imageBitmap to
 * other classes; adDataOf and readAdData return the same field, and four helpers all return
 * adManager. setImageBitmap stores the bitmap and returns it. The base-view overrides and the
 * image placement in Oo0O0O are native.
 */
package ad.banner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kfpnwn.AttrFrameLayout;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import ad.sdk.core.view.NativeViewAdManager;
import ad.sdk.core.view.base.NativeAdView;
import app.crypto.codec.StringDecoder;

public class ImageAdView extends NativeAdView {
    /**
     * A mutable static shared by every instance; it starts at 100 and nothing here changes it.
     */
    public static int DEFAULT_WIDTH = 100;
    public LinearLayout titleLayout;
    public RelativeLayout contentLayout;
    public Bitmap imageBitmap;
    public AttrFrameLayout imageAdInfo;
    public TextView titleView;
    public ViewGroup imageContainer;

    static {
        _5ligu.classes2Init0(641);
        StringDecoder.decode(new byte[]{}, 186);
    }

    public ImageAdView(@NonNull Context context, NativeViewAdManager nativeViewAdManager) {
        super(context, nativeViewAdManager);
    }

    public static AdItem adDataOf(ImageAdView imageAdView) {
        return imageAdView.adData;
    }

    public static NativeViewAdManager adManagerOf(ImageAdView imageAdView) {
        return imageAdView.adManager;
    }

    public static Bitmap imageBitmapOf(ImageAdView imageAdView) {
        return imageAdView.imageBitmap;
    }

    public static AdItem readAdData(ImageAdView imageAdView) {
        return imageAdView.adData;
    }

    public static NativeViewAdManager readAdManager(ImageAdView imageAdView) {
        return imageAdView.adManager;
    }

    public static NativeViewAdManager fetchAdManager(ImageAdView imageAdView) {
        return imageAdView.adManager;
    }

    public static NativeViewAdManager obtainAdManager(ImageAdView imageAdView) {
        return imageAdView.adManager;
    }

    /**
     * Only writes the field; nothing here refreshes the displayed image.
     */
    public static Bitmap setImageBitmap(ImageAdView imageAdView, Bitmap bitmap) {
        imageAdView.imageBitmap = bitmap;
        return bitmap;
    }

    @Override
    public native void O0o0ooo0(View view);

    @Override
    public native void OOO0OOoo();

    /**
     * Takes the container and the bitmap to place in it; declared final so subclasses cannot
     * replace it.
     */
    public final native void Oo0O0O(FrameLayout container, Bitmap bitmap);

    @Override
    public native void o0OO0o0(AdHostView dataSource, String impTrackUrl);

    @Override
    public native boolean o0Oo0o0();

    @Override
    public native void o0o0o0O(Bitmap bitmap);

    @Override
    public native void oO0oo();

    @Override
    public native String oOOO0OO();

    @Override
    public native void ooOo0o(TextView title);
}
