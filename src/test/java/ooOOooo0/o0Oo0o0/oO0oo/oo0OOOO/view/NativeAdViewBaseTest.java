package ooOOooo0.o0Oo0o0.oO0oo.oo0OOOO.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.mediation.agent.AdHostView;
import ad.mediation.agent.AdItem;
import adsdk.platform.ads.nativead.NativeAdInfo;
import fenmenix.ui.view.NativeAdBinder;

/** A native ad view takes its ad item from the ad info and builds its children only when one is there. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class CountingView extends NativeAdViewBase {
        static int initCount;

        CountingView(Context context, NativeAdInfo info) {
            super(context, info);
        }

        @Override public void initViews() { initCount++; }
        @Override public void bindAdParam(AdHostView host) {}
        @Override public void loadAdParam(AdHostView host) {}
        @Override public void renderAd(AdHostView host, String content) {}
        @Override public void addAdView(NativeAdBinder adViewHolder) {}
        @Override public void addOverlayView(View childView) {}
        @Override public String getAdTitle() { return null; }
        @Override public boolean hasAdData() { return adData != null; }
        @Override public void setCoverBitmap(Bitmap bitmap) {}
    }

    @Test
    public void adItemOfTheInfoIsKeptAndViewsAreBuilt() {
        CountingView.initCount = 0;
        AdItem item = new AdItem();
        NativeAdInfo info = new NativeAdInfo(item);

        CountingView view = new CountingView(context, info);

        assertSame(info, view.adManager);
        assertSame(item, view.adData);
        assertEquals(1, CountingView.initCount);
    }

    @Test
    public void withoutAnAdItemNoViewsAreBuilt() {
        CountingView.initCount = 0;

        CountingView empty = new CountingView(context, new NativeAdInfo(null));
        CountingView none = new CountingView(context, null);

        assertNull(empty.adData);
        assertNull(none.adData);
        assertNull(none.adManager);
        assertEquals(0, CountingView.initCount);
    }
}
