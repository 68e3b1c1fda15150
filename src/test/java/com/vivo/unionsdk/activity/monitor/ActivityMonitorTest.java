/*
 * Drives ActivityMonitor with states set directly and with a real activity lifecycle, and records
 * each state handed to a listener. A listener added after setState(1) and setState(2) receives
 * both once the main looper runs. The lifecycle steps of an activity built with Robolectric then
 * arrive as further states in the asserted order, and the monitor holds that activity as its
 * current one.
 */
package com.vivo.unionsdk.activity.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityMonitorTest {

    @Test
    public void gameActivityLifecycleDrivesTheMonitorStates() {
        ActivityMonitor monitor = ActivityMonitor.getInstance();
        monitor.init(RuntimeEnvironment.getApplication(), new SparseArray<ActivityInfo>());
        // These two states are set before any listener exists, to check that a listener added
        // later still receives them.
        monitor.setState(1);
        monitor.setState(2);
        final List<Integer> states = new ArrayList<>();
        monitor.addListener(states::add);
        shadowOf(Looper.getMainLooper()).idle();
        // a new listener is brought up to the current state first
        assertEquals(List.of(1, 2), states);
        states.clear();

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Unlike the replay above, these states arrive during setup itself, without idling the
        // looper.
        assertEquals(List.of(3, 4), states); // launched, then shown in the foreground
        assertSame(controller.get(), monitor.getActivity());

        controller.pause();
        controller.stop();
        controller.destroy();
        // The list is not cleared, so this asserts the whole sequence. Stopping gives 7 before
        // destroying gives 6, so the numbers do not rise with the lifecycle.
        assertEquals(List.of(3, 4, 5, 7, 6), states); // foreground lost, background lost, all gone
    }
}
