/*
 * Tests how PluginServiceClient binds and how it handles a command sent while disconnected. One
 * test lets Robolectric's bindService deliver a FakeServiceApp, then checks that start leaves one
 * bound connection and stop leaves none. The other drives the client's private service connection
 * by hand through disconnect and reconnect cycles and counts how often the waiting command reaches
 * the fake.
 */
package com.vivo.unionsdk.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Looper;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.FakeServiceApp;
import com.vivo.unionsdk.cmd.QueryOrderCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PluginServiceClientTest {

    /** The client binds the service app on start and releases the binding on stop. */
    @Test
    public void stopReleasesTheBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes Robolectric answer bind requests for this component with the fake binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("svc", "svc.Service"),
                new FakeServiceApp());
        PluginServiceClient client = new PluginServiceClient(app, "key", 1, 700, state -> { });
        client.start();
        // Advances the main looper by 100 ms so the bind and its connection callback complete
        // before the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        client.stop();
        // The count drops to zero right after stop, without idling.
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }

    /** A command sent while the service is away goes out on the next connection, and only then. */
    @Test
    public void aWaitingCommandIsSentOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeServiceApp service = new FakeServiceApp();
        PluginServiceClient client = new PluginServiceClient(app, "key", 1, 700, state -> { });
        // Uses the same reflective access as FakeServiceApp.connect, so the test holds the
        // connection and can disconnect and reconnect it.
        Field field = PluginServiceClient.class.getDeclaredField("serviceConnection");
        field.setAccessible(true);
        ServiceConnection connection = (ServiceConnection) field.get(client);
        ComponentName name = new ComponentName("svc", "svc.Service");
        connection.onServiceConnected(name, service);
        CommandClient.getInstance().init(app);
        CommandClient.getInstance().onInvokerChanged(client);

        // After the disconnect, the command below has no connected service and must wait.
        connection.onServiceDisconnected(name);
        CommandClient.getInstance().sendCommandToServer(app.getPackageName(), new QueryOrderCommand());
        // The first reconnection sends the waiting command; the second disconnect and reconnect
        // check that it is not sent again.
        connection.onServiceConnected(name, service);
        connection.onServiceDisconnected(name);
        connection.onServiceConnected(name, service);

        // Exactly one QueryOrderCommand must reach the fake across both reconnections.
        assertEquals(1, service.commands.stream().filter(c -> c.startsWith("QueryOrderCommand")).count());
    }
}
