/*
 * NativeAdView subclass that keeps text, layout and icon fields and forwards taps on three areas
 * to the inherited adManager. Each public handle*Click method calls a private on*Click, which
 * reports ViewClick.Area PERMISSION, PRIVACY or INTRODUCE together with the tapped view. Static
 * helpers let other classes read adData and read or replace iconBitmap. The remaining behavior,
 * including every override of the base view, is in native methods.
 */
package ad.banner.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kfpnwn.AttrFrameLayout;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import ad.sdk.core.view.NativeViewAdManager;
import ad.sdk.core.view.base.NativeAdView;
import ad.sdk.core.view.callback.ViewClick;
import ad.util.text.crypto.codec.StringCipher;

public class AppDownloadView extends NativeAdView {
    public TextView titleView;
    public AttrFrameLayout installInfo;
    public TextView descriptionView;
    public LinearLayout buttonLayout;
    public Bitmap iconBitmap;
    public TextView developerView;
    public int statusCode;
    public ViewGroup parentContainer;
    public int progressValue;
    public ImageView iconView;
    public TextView versionView;
    public TextView sizeView;
    public TextView permissionView;
    public TextView privacyView;
    public TextView actionView;
    public TextView statusView;

    static {
        _5ligu.classes2Init0(372);
    }

    /**
     * Hands the context and manager to the superclass, which supplies the adManager and adData
     * fields used by the methods below.
     */
    public AppDownloadView(Context context, NativeViewAdManager nativeViewAdManager) {
        super(context, nativeViewAdManager);
        StringCipher.decode(new byte[]{}, 143);
    }

    private void onPermissionClick(View view) {
        adManager.onViewClick(ViewClick.Area.PERMISSION, view);
    }

    /**
     * Returns the same adData field as readAdData, so either accessor gives an identical result.
     */
    public static AdItem adDataOf(AppDownloadView appDownloadView) {
        return appDownloadView.adData;
    }

    private void onPrivacyClick(View view) {
        adManager.onViewClick(ViewClick.Area.PRIVACY, view);
    }

    private void onIntroductionClick(View view) {
        adManager.onViewClick(ViewClick.Area.INTRODUCE, view);
    }

    public static AdItem readAdData(AppDownloadView appDownloadView) {
        return appDownloadView.adData;
    }

    public static Bitmap iconBitmapOf(AppDownloadView appDownloadView) {
        return appDownloadView.iconBitmap;
    }

    /**
     * Returns the bitmap it stored, so a caller can assign the field and use the value in one
     * expression.
     */
    public static Bitmap setIconBitmap(AppDownloadView appDownloadView, Bitmap bitmap) {
        appDownloadView.iconBitmap = bitmap;
        return bitmap;
    }

    public final native void O0OOo0O0();

    @Override
    public native void O0o0ooo0(View view);

    public final native void OO0O0O();

    @Override
    public native void OOO0OOoo();

    public final native void OOOOo();

    /**
     * Reports a PERMISSION-area tap on the given view to adManager.
     */
    public void handlePermissionClick(View view) {
        onPermissionClick(view);
    }

    public final native void OooO0();

    @Override
    public native void o0OO0o0(AdHostView dataSource, String impTrackUrl);

    @Override
    public native boolean o0Oo0o0();

    /**
     * Reports an INTRODUCE-area tap on the given view to adManager.
     */
    public void handleIntroductionClick(View view) {
        onIntroductionClick(view);
    }

    @Override
    public native void o0o0o0O(Bitmap bitmap);

    /**
     * Reports a PRIVACY-area tap on the given view to adManager.
     */
    public void handlePrivacyClick(View view) {
        onPrivacyClick(view);
    }

    @Override
    public native void oO0oo();

    @Override
    public native String oOOO0OO();

    /**
     * Takes the layout and the bitmap to show in it; declared final so subclasses cannot replace
     * it.
     */
    public final native void ooOOoo(AttrFrameLayout layout, Bitmap bitmap);

    @Override
    public native void ooOOooo0(AdHostView dataSource);

    public native void ooo0o0o(LinearLayout layout);
}
