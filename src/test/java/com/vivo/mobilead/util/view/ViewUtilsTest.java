/*
 * Exercises the static view helpers on two kinds of tree: one attached to a started activity so
 * layout runs, and one bare tree never attached to a window. The first test lays out a 100 by 100
 * target with a 50 by 50 image over its corner and a button 300 pixels to the right, then checks
 * overlap names, alpha and visibility. The second checks the ad's clicked-percent limit against
 * the event's, and the third walks a leaf's parents.
 */
package com.vivo.mobilead.util.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The view metrics of a click: alpha in percent (-1 when not shown, 0 counted as opaque), the views
 * that lie over the clicked one, visibility up the hierarchy, and the clicked-percent limit of the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void measuresAlphaOverlapAndVisibility() {
        // setup takes the activity through its start, so its content gets attached and laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        root.addView(target, new FrameLayout.LayoutParams(100, 100));
        // Added after the target, so it sits above it and covers the target's top-left 50 by 50.
        root.addView(new ImageView(activity), new FrameLayout.LayoutParams(50, 50));
        FrameLayout.LayoutParams aside = new FrameLayout.LayoutParams(50, 50);
        // A left margin of 300 puts the button clear of the target's 0 to 100 span, so it must not
        // be listed.
        aside.leftMargin = 300;
        root.addView(new Button(activity), aside);
        activity.setContentView(root);
        // Idling runs layout, so the bounds are set before overlap is measured.
        shadowOf(Looper.getMainLooper()).idle();

        String over = ViewUtils.getOverlappingViewNames(target);
        assertTrue(over, over.startsWith("ImageView"));
        assertFalse(over, over.contains("Button"));

        assertEquals(100, ViewUtils.getAlphaPercent(target));
        target.setAlpha(0.5f);
        assertEquals(50, ViewUtils.getAlphaPercent(target));
        target.setAlpha(0f);
        // Alpha 0 reports 100, the same as full opacity.
        assertEquals(100, ViewUtils.getAlphaPercent(target));

        assertTrue(ViewUtils.isVisibleInHierarchy(target));
        root.setVisibility(View.INVISIBLE);
        // Only the root changed, yet the target counts as not visible, because the check walks up
        // through the parents.
        assertFalse(ViewUtils.isVisibleInHierarchy(target));
        target.setVisibility(View.GONE);
        assertEquals(-1, ViewUtils.getAlphaPercent(target));
    }

    @Test
    public void theClickedPercentLimitOfTheAd() throws Exception {
        AdClickEvent event = new AdClickEvent();
        AdModel limited = new AdModel(new JSONObject("{\"settings\":{\"clickedPercent\":30}}"));
        AdModel unlimited = new AdModel(new JSONObject("{\"settings\":{\"clickedPercent\":-1}}"));

        // The event's clickedPercentLimit is left unset here, and checkShowLimit passes.
        assertTrue("no limit on the event", ViewUtils.checkShowLimit(limited, event));
        event.clickedPercentLimit = 20;
        // The ad's 30 is above the event's 20, so the check fails. The ad with -1 passes at 20,
        // and 30 passes once the event allows 40.
        assertFalse(ViewUtils.checkShowLimit(limited, event));
        assertTrue(ViewUtils.checkShowLimit(unlimited, event));
        event.clickedPercentLimit = 40;
        assertTrue(ViewUtils.checkShowLimit(limited, event));
    }

    @Test
    public void aLeafViewIsMeasuredThroughItsParents() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        ImageView leaf = new ImageView(root.getContext());
        root.addView(leaf);
        // The leaf has no window; the hierarchy string comes from its parent chain and must name
        // the FrameLayout.
        String hierarchy = ViewUtils.getViewHierarchy(leaf);
        assertTrue(hierarchy, hierarchy.contains("FrameLayout"));

        root.setVisibility(View.INVISIBLE);
        // The leaf itself is VISIBLE, but its effective visibility takes the parent's INVISIBLE.
        assertEquals(View.INVISIBLE, ViewUtils.getEffectiveVisibility(leaf));

        FrameLayout top = new FrameLayout(root.getContext());
        top.addView(root);
        root.setAlpha(0.5f);
        top.setAlpha(0.25f);
        // Parents at 0.5 and 0.25 give 25, the smallest alpha as a percent, not the product 12.5.
        assertEquals(25, ViewUtils.getMinParentAlpha(leaf));
    }
}
