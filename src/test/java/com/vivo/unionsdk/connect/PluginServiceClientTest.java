package com.vivo.unionsdk.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.vivo.unionsdk.cmd.FakeServiceApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PluginServiceClientTest {

    /** The client binds the service app on start and releases the binding on stop. */
    @Test
    public void stopReleasesTheBinding() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("svc", "svc.Service"),
                new FakeServiceApp());
        PluginServiceClient client = new PluginServiceClient(app, "key", 1, 700, state -> { });
        client.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        client.stop();
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }
}
