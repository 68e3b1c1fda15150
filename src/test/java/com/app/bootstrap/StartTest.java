/*
 * Checks the start of the program under Robolectric. The manifest's Application is
 * HostApplication, and the launcher intent names com.valmeno.GameActivity. Creating that activity
 * registers both it and the application with SdkCore.
 */
package com.app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.bridge.core.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestStartsHostApplicationAndCreatesLauncherActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HostApplication);

        Intent launch = AppStart.launchIntent(app);
        assertEquals("com.valmeno.GameActivity", launch.getComponent().getClassName());
        // Only create runs here. The asserts then show that this step alone records the activity
        // as SdkCore's last activity and the application as its context.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .create().get();
        assertNotNull(activity);
        assertSame(activity, SdkCore.getInstance().getLastActivity());
        assertSame(app, SdkCore.getInstance().getContext());
    }
}
