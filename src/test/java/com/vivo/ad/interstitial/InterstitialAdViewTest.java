/*
 * Builds a minimal InterstitialAdView subclass. It checks that the constructor places
 * permissionDialog inside the anchor view made by initContentViews. It also checks that after
 * setInterstitialStyle(0) the skip button is visible and one click calls the close listener once.
 */
package com.vivo.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.base.view.clickable.ClickTrackingWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** the smallest frame: content views give the anchor the permission panel goes in */
    static class Frame extends InterstitialAdView {
        Frame(Context context) {
            // Passes null for every object argument except the position string, and 0 as the last
            // int.
            super(context, null, null, null, "pos", null, null, 0);
        }

        @Override
        public void initContentViews() {
            // anchorView is set during construction. After the constructor, permissionDialog's
            // parent is this view, as the first assertion checks.
            anchorView = new ClickTrackingWidget(getContext());
            contentLayout.addView(anchorView);
        }

        @Override
        public void initExtraViews() {
        }
    }

    @Test
    public void frameHoldsThePanelAndItsSkipButtonCloses() {
        Frame frame = new Frame(context);
        assertNotNull(frame.permissionDialog);
        assertSame(frame.anchorView, frame.permissionDialog.getParent());

        // A one-element array gives the anonymous listener a counter it can change.
        final int[] closed = {0};
        frame.setOnCloseListener(new InterstitialAdView.CloseListener() {
            @Override
            public void onClose() {
                closed[0]++;
            }
        });
        frame.setInterstitialStyle(0);
        assertEquals(View.VISIBLE, frame.skipButton.getVisibility());
        frame.skipButton.performClick();
        assertEquals(1, closed[0]);
    }
}
