package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.vivo.mobilead.manager.AdContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The in-app broadcast bus registers one receiver for the app while a message type it is asked to
 * register has listeners, and lets it go with the last listener. (Delivering a message needs the
 * bus's action and extra keys, which are hidden strings.)
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    private static int busReceivers(Application app) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof BroadcastManager.ActionReceiver) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void registersOneReceiverWhileTypesHaveListeners() {
        Application app = RuntimeEnvironment.getApplication();
        AdContextManager.getInstance().init(app);
        BroadcastManager bus = BroadcastManager.getInstance();
        BroadcastListener listener = message -> { };

        bus.addListener("download", listener);
        assertTrue(bus.hasListener("download", listener));
        assertFalse(bus.hasListener("other", listener));

        bus.register("other");
        assertEquals("a type without listeners registers nothing", 0, busReceivers(app));
        bus.register("download");
        bus.register("download");
        assertEquals(1, busReceivers(app));

        bus.removeListener(listener);
        assertFalse(bus.hasListener("download", listener));
        assertEquals("the last listener gone, the receiver goes", 0, busReceivers(app));
    }
}
