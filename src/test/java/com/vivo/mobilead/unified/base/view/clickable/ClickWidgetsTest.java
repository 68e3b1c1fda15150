/*
 * Sends a down and up touch to many click widgets, then performClick, and captures the event each
 * one gives its widget listener. Every widget must report itself as the source, with the raw and
 * click coordinates equal to the lifted point. Three widgets are checked for further event fields.
 * A conditional widget must accept a click with no listener set. Touch-state containers must keep
 * a touch time, a touchable flag and a clicked flag that a long slide clears.
 */
package com.vivo.mobilead.unified.base.view.clickable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdClickEvent;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The click-reporting widgets hand their listener an event carrying where the touch was lifted,
 * and the touch-state containers keep the touch time and flags.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickWidgetsTest {
    /**
     * The application context is used to build every widget.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sends a down event and an up event 20 ms later straight to the view, then recycles both
     * events.
     */
    private static void touch(View view, float downX, float downY, float upX, float upY) {
        long t = SystemClock.uptimeMillis();
        // A freshly obtained event has equal local and raw coordinates, so the expected raw values
        // match the local ones.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, downY, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, upX, upY, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** clicks the widget at (x, y) and returns what its widget listener got */
    private static AdClickEvent clickAt(View widget, float x, float y) {
        // One-element arrays let the lambda pass the view and event out.
        final AdClickEvent[] received = new AdClickEvent[1];
        final View[] source = new View[1];
        ((AdWidgetClickable) widget).setOnADWidgetClickListener((view, event) -> {
            source[0] = view;
            received[0] = event;
        });
        // The touch records where the widget was pressed and lifted; performClick then triggers
        // the report that uses those values.
        touch(widget, x, y, x, y);
        widget.performClick();
        // A widget that reports nothing fails with its class name in the message.
        assertNotNull(widget.getClass().getSimpleName() + " reported no click", received[0]);
        assertSame(widget, source[0]);
        return received[0];
    }

    @Test
    public void everyWidgetFamilyReportsTheTouchToItsListener() {
        View[] widgets = {
                new AdClickView(context), new AdAttrClickView(context), new AdConditionalClickView(context),
                new AdIndexClickView(context, 8), new AdIndexClickAltView(context, 8), new AdInfoClickView(context),
                new AdPlainClickView(context), new ClickTrackingButton(context, 8), new ClickTrackingTextView(context, 8),
                new ClickTrackingContainer(context, 8), new ClickTrackingContainerS7(context, 8),
                new ClickTrackingView(context, 8), new ClickTrackingLayout(context), new ClickTrackingLayoutS7(context),
                new ClickTrackingOverlay(context), new AdConditionalInterstitialView(context),
                new ClickTrackingInterstitialView(context), new ClickTrackingWidget(context),
                new InterstitialClickLayout(context), new TouchTrackClickView(context), new AdPlainFrame(context),
                new AdSimpleView(context), new RoundImageView(context, 4)};
        for (View widget : widgets) {
            AdClickEvent event = clickAt(widget, 31, 47);
            String name = widget.getClass().getSimpleName();
            // Down and up are at the same point, so the raw and click coordinates must both equal
            // (31, 47).
            assertEquals(name, 31, event.rawX);
            assertEquals(name, 47, event.rawY);
            assertEquals(name, 31.0, event.clickX, 0.001);
            assertEquals(name, 47.0, event.clickY, 0.001);
        }
    }

    @Test
    public void clickCarriesTheWidgetsAreaAndSource() {
        AdClickEvent event = clickAt(new AdClickView(context), 5, 6);
        assertEquals(2, event.area);
        assertTrue(event.jump);
        assertTrue(event.clickFlag);
        assertEquals(AdConstants.ClickSourceKind.WIDGET_CLICK, event.sourceKind);

        AdClickEvent overlay = clickAt(new ClickTrackingOverlay(context), 5, 6);
        assertEquals(2, overlay.area);
        assertEquals(1, overlay.mode);
        // A delta of 0.0 means both ratios must be exactly -1.
        assertEquals(-1.0, overlay.alphaRatio, 0.0);
        assertEquals(-1.0, overlay.areaRatio, 0.0);
        assertEquals(AdConstants.ClickSourceKind.DEFAULT, overlay.sourceKind);

        AdClickEvent info = clickAt(new AdInfoClickView(context), 5, 6);
        assertEquals(String.valueOf(info.alphaPercent), info.reportedAlpha);
        // assertSame requires the reported position to be the very same object as viewPosition,
        // not an equal copy.
        assertSame(info.viewPosition, info.reportedPosition);
    }

    @Test
    public void conditionalWidgetWithoutListenerDoesNotFail() {
        AdConditionalClickView widget = new AdConditionalClickView(context);
        // No widget listener is set before the touch and click.
        touch(widget, 1, 1, 1, 1);
        // View.performClick returns true only when the click was handled, so the widget must
        // handle the click itself even without a listener.
        assertTrue(widget.performClick());
    }

    @Test
    public void touchStateContainersKeepTouchTimeAndFlags() {
        View[] containers = {
                new TouchTrackFrameLayout(context), new TouchTrackFrameView(context),
                new TouchTrackLinearLayout(context), new TouchTrackingFrameLayout(context),
                new TouchTrackingLinearLayout(context), new TouchTrackingRelativeLayout(context),
                new TouchTrackClickView(context)};
        for (View container : containers) {
            // Every container must implement ClickStatusCallback, or this cast throws.
            ClickStatusCallback status = (ClickStatusCallback) container;
            String name = container.getClass().getSimpleName();
            assertFalse(name, status.isTouchable());
            // Before any touch a container is not touchable and its touch time is 0.
            assertEquals(name, 0, status.getTouchTime());
            long before = System.currentTimeMillis();
            // A lift 2 and 1 pixels from the press counts as a click.
            touch(container, 10, 10, 12, 11);
            assertTrue(name, status.isTouchable());
            assertTrue(name, status.isClicked());
            // The touch time is wall-clock milliseconds, so it is compared with the time taken
            // before the touch.
            assertTrue(name, status.getTouchTime() >= before);
            // A lift 190 and 210 pixels away counts as a slide: the clicked flag is cleared while
            // the container stays touchable.
            touch(container, 10, 10, 200, 220);
            assertTrue(name, status.isTouchable());
            assertFalse(name + " counted a slide as a click", status.isClicked());
        }
    }
}
