/*
 * Drives two activities through their lifecycles with the tracker registered on the application.
 * It checks the current activity, the top activity name, the paused flag, AdSdkManager's
 * foreground flag and the order of listener events. Only the top activity's pause and resume are
 * expected to change the foreground state.
 */
package com.vivo.mobilead.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.vivo.mobilead.manager.AdSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracker keeps the stack of activities by name and the current one; only the top activity's
 * pause sends the app to the background, its resume brings it back; destroyed activities leave the stack.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    public static class FirstActivity extends Activity {
    }

    public static class SecondActivity extends Activity {
    }

    @Test
    public void tracksTheStackAndForegroundState() {
        final List<String> events = new ArrayList<>();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // The tracker is a singleton, so its stack is cleared first to drop activities left by
        // other tests.
        tracker.getActivityStack().clear();
        tracker.setListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onForeground() {
                events.add("foreground");
            }

            @Override
            public void onBackground() {
                events.add("background");
            }
        });
        // The listener is set before the callbacks are registered, so the very first resume
        // already reaches it.
        tracker.registerCallbacks((Application) RuntimeEnvironment.getApplication());

        // setup() takes the activity through create, start and resume, which makes it current and
        // on top.
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
        assertSame(first.get(), tracker.getCurrentActivity());
        assertEquals("FirstActivity", tracker.getTopActivityName());
        assertFalse(tracker.isPaused());

        ActivityController<SecondActivity> second = Robolectric.buildActivity(SecondActivity.class).setup();
        assertSame(second.get(), tracker.getCurrentActivity());
        assertEquals("SecondActivity", tracker.getTopActivityName());
        assertTrue(tracker.isTopActivity(second.get()));
        assertFalse(tracker.isTopActivity(first.get()));

        // First is below Second on the stack, so its pause changes nothing.
        first.pause();
        assertFalse("an activity under the top one does not pause the app", tracker.isPaused());
        second.pause();
        assertTrue(tracker.isPaused());
        assertFalse(AdSdkManager.getInstance().isForeground());
        second.resume();
        assertFalse(tracker.isPaused());
        assertTrue(AdSdkManager.getInstance().isForeground());

        // A destroyed activity leaves the stack, so the name falls back to FirstActivity and then
        // to an empty string once First is gone too.
        second.pause().stop().destroy();
        assertEquals("FirstActivity", tracker.getTopActivityName());
        first.stop().destroy();
        assertEquals("", tracker.getTopActivityName());
        // Trace: resume of First gives foreground, resume of Second gives foreground again,
        // Second's pause gives background, its resume gives foreground, and its final pause gives
        // background. A foreground event is sent on each top resume, even when the app was already
        // in front.
        assertEquals("[foreground, foreground, background, foreground, background]", events.toString());
        // The listener is cleared so that the singleton no longer refers to this test's event
        // list.
        tracker.setListener(null);
    }
}
