/*
 * Builds the info bar on the Robolectric application and binds it to an ad whose settings carry a
 * text. The bar's second child is read as the text container and that container's first child as
 * the text view. The first test checks the hidden state under the default manufacturer, then sends
 * a down/up pair and a click and expects the listener to get the touch point. The second test sets
 * the manufacturer before building the bar.
 */
package com.vivo.mobilead.unified.base.view.infobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The app-info bar: its text shows only on the vendor's phones, and a tap on the bar reaches the
 * download listener with the touch.
 */
@RunWith(RobolectricTestRunner.class)
public class AdInfoViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void barTextHidesOffTheVendorsPhoneAndTapReachesTheListener() throws Exception {
        AdInfoView bar = new AdInfoView(context);
        AdModel adModel = new AdModel(new JSONObject().put("settings", new JSONObject().put("text", "Get the game")));
        bar.bindAppInfo(adModel, context);
        // Index 1 is cast to the text container, so reordering the bar's children would break this
        // test.
        ViewGroup textContainer = (ViewGroup) bar.getChildAt(1);
        assertEquals(View.GONE, textContainer.getVisibility());
        assertEquals(View.GONE, textContainer.getChildAt(0).getVisibility());

        final AdClickEvent[] received = new AdClickEvent[1];
        // The one-element array lets the lambda store the event for the assertions after the
        // click.
        bar.setDownloadListener((view, event) -> received[0] = event);
        long t = SystemClock.uptimeMillis();
        // Down and up come at the same point (14, 22), 10 ms apart. The listener's event must
        // carry these values, so the bar has to keep the touch until performClick fires.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 14, 22, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 14, 22, 0);
        bar.dispatchTouchEvent(down);
        bar.dispatchTouchEvent(up);
        bar.performClick();
        assertNotNull(received[0]);
        assertEquals(14, received[0].rawX);
        assertEquals(22.0, received[0].clickY, 0.001);
        assertSame(bar, received[0].view);
        // Besides calling the listener, the click marks the bar as clicked.
        assertEquals(true, bar.isClicked());
    }

    @Test
    public void barTextShowsOnTheVendorsPhone() throws Exception {
        // Robolectric resets build values between tests, so the first test runs with the default
        // manufacturer and only this one sets it.
        ShadowBuild.setManufacturer("vivo");
        AdInfoView bar = new AdInfoView(context);
        bar.bindAppInfo(new AdModel(new JSONObject().put("settings", new JSONObject().put("text", "Get the game"))), context);
        ViewGroup textContainer = (ViewGroup) bar.getChildAt(1);
        assertEquals(View.VISIBLE, textContainer.getVisibility());
        assertEquals("Get the game", ((TextView) textContainer.getChildAt(0)).getText().toString());
    }
}
