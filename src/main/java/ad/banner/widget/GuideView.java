/*
 * Shows a native ad in a paged guide layout. Layout setup, paging, rendering and several callbacks
 * are native methods. The Java part exposes view references and counters as public fields and
 * static accessors, so objects outside the instance can reach them. Clicks on the introduce,
 * permission and privacy areas go through public handle methods to private helpers. Each helper
 * reports the matching ViewClick.Area and the clicked view to the inherited adManager.
 */
package ad.banner.widget;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._5ligu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kfpnwn.AttrFrameLayout;

import fenmenix.ui.view.NativeAdBinder.LayoutConfig;
import fenmenix.ui.view.NativeAdView;
import ad.sdk.core.view.callback.ViewClick;

import java.util.List;

public class GuideView extends fenmenix.ui.view.base.BaseAdView {

    /**
     * Maps an AdItem to an int; whatever is held in the resolver field is returned by getResolver.
     */
    public static interface Resolver { public int resolve(AdItem data); }


    public int scrollOffset;
    public View rootView;
    public FrameLayout contentFrame;
    public View footerView;
    public AttrFrameLayout model;
    public int lastPosition;
    /**
     * Read by getClickCount and post-incremented by takeClickCount; no other Java code here
     * changes it.
     */
    public int clickCount;
    public Resolver resolver;
    public int stepCount;
    public int pageWidth;
    public int pageHeight;
    public int currentIndex;
    public View headerView;
    public LinearLayout infoLayout;
    public TextView titleText;
    public TextView descriptionText;
    public TextView appNameText;
    public TextView developerText;
    public TextView versionText;
    public TextView permissionText;
    public TextView privacyText;
    public TextView introduceText;
    public TextView buttonText;

    static {
        _5ligu.classes2Init0(79);
    }

    /**
     * Both arguments go straight to the base class, so every field declared here stays at its
     * default (null or zero) until something assigns it.
     */
    public GuideView(@NonNull Context context, @NonNull NativeAdView manager) {
        super(context, manager);
    }


    @Override
    public native void initViews();


    public final native void attachLayout(AttrFrameLayout spec, FrameLayout.LayoutParams params);

    @Override
    public native void onChildClick(View view);

    public native TextView createButton();


    @Override
    public native void onPageSelected(int index);

    public final native void refreshPages();

    public final native void setupViews();

    public native LayoutConfig getLayoutConfig();

    @Override
    public native boolean hasAdData();

    @Override
    public native void onClick();

    public native AttrFrameLayout getModel();

    @Override
    public native void onShown();

    @Override
    public native void renderAd(AdHostView host, String content);


    @Override
    public native String getAdTitle();

    public native void setResolver(Resolver resolver);

    @Override
    public native void setCoverBitmap(Bitmap bitmap);

    public native List<View> getPageViews();


    public final native void bindLayout();

    public final native void prepareLayout();

    public final native void updateSteps();

    public final native void setModel(AttrFrameLayout srv);

    public final native void setImage(final AttrFrameLayout srv, final Bitmap bitmap);

    /**
     * Public entry for the introduce area; it forwards the view to the private helper, which
     * reports ViewClick.Area.INTRODUCE with that view to adManager.
     */
    public void handleIntroduce(final View view) {
        this.onIntroduceClick(view);
    }

    private void onIntroduceClick(final View view) {
        this.adManager.onViewClick(ViewClick.Area.INTRODUCE, view);
    }

    /**
     * Same pattern as the introduce path, with ViewClick.Area.PERMISSION as the reported area.
     */
    private void onPermissionClick(final View view) {
        this.adManager.onViewClick(ViewClick.Area.PERMISSION, view);
    }

    public void handlePermission(final View view) {
        this.onPermissionClick(view);
    }

    /**
     * Privacy counterpart of handleIntroduce, reporting ViewClick.Area.PRIVACY with the clicked
     * view.
     */
    public void handlePrivacy(final View view) {
        this.onPrivacyClick(view);
    }

    private void onPrivacyClick(final View view) {
        this.adManager.onViewClick(ViewClick.Area.PRIVACY, view);
    }

    /**
     * Each static accessor below just returns or assigns one field of the given instance, with no
     * null check, so passing null throws NullPointerException.
     */
    public static NativeAdView getPresenter(final GuideView guideView) {
        return guideView.adManager;
    }

    /**
     * getHelper, getSession, getFlow, getAdapter, getController, getCoordinator and getTracker all
     * return the same inherited adData field, so any of them can be used in place of the others.
     */
    public static AdItem getHelper(final GuideView guideView) {
        return guideView.adData;
    }

    // returns the count before incrementing it
    public static int takeClickCount(final GuideView guideView) {
        return guideView.clickCount++;
    }

    /**
     * Reads without changing the count: with clickCount at 2, this returns 2 on every call, while
     * takeClickCount returns 2 and leaves 3.
     */
    public static int getClickCount(final GuideView guideView) {
        return guideView.clickCount;
    }

    public static AdItem getSession(final GuideView guideView) {
        return guideView.adData;
    }

    public static Bitmap getBitmap(final GuideView guideView) {
        return guideView.coverBitmap;
    }

    /**
     * Stores the bitmap in the inherited coverBitmap field and returns the value just stored, so
     * the call can sit inside an expression.
     */
    public static Bitmap setBitmap(final GuideView guideView, final Bitmap coverBitmap) {
        return guideView.coverBitmap = coverBitmap;
    }

    public static AdItem getFlow(final GuideView guideView) {
        return guideView.adData;
    }

    public static View getRootView(final GuideView guideView) {
        return guideView.rootView;
    }

    public static FrameLayout getContentFrame(final GuideView guideView) {
        return guideView.contentFrame;
    }

    public static View getFooterView(final GuideView guideView) {
        return guideView.footerView;
    }

    public static AdItem getAdapter(final GuideView guideView) {
        return guideView.adData;
    }

    public static AdItem getController(final GuideView guideView) {
        return guideView.adData;
    }

    public static AdItem getCoordinator(final GuideView guideView) {
        return guideView.adData;
    }

    /**
     * Returns the stepCount field as stored; getPageViews is not consulted, so the two are not
     * tied together by this Java code.
     */
    public static int getPageCount(final GuideView guideView) {
        return guideView.stepCount;
    }

    public static Resolver getResolver(final GuideView guideView) {
        return guideView.resolver;
    }

    public static AdItem getTracker(final GuideView guideView) {
        return guideView.adData;
    }
}
