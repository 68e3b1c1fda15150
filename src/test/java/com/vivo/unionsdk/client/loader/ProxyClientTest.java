/*
 * Checks how SdkManager's proxy client buffers calls. Calls made through getProxyClient before a
 * real client exists are queued, then replayed after initSdk and in their original order once the
 * init queue starts with a client. A dynamic proxy records each method name it receives, with the
 * vibrate argument appended, so the expected list shows both order and arguments.
 */
package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyClientTest {

    /**
     * Starts SdkManager's init queue with the given client for app id "app-1", then idles the main
     * looper so the queued calls are delivered.
     */
    private static void startClient(ISdkClient client, Activity activity) {
        SdkManager.getInitQueue(SdkManager.getInstance()).start(client, activity, "app-1",
                new HashMap<String, String>(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsBeforeTheClientIsSetAreReplayedInOrderAfterInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ISdkClient proxy = SdkManager.getInstance().getProxyClient();
        proxy.login(activity);
        proxy.gameVibrate(3);
        // No client exists yet, so these calls stay queued through this idle.
        shadowOf(Looper.getMainLooper()).idle();

        final List<String> calls = new ArrayList<>();
        ISdkClient client = (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(),
                new Class[]{ISdkClient.class}, (p, method, args) -> {
                    // Only the argument of gameVibrate is recorded, which is enough to show that
                    // queued arguments survive the replay; every method returns null.
                    calls.add(method.getName() + (method.getName().equals("gameVibrate") ? args[0] : ""));
                    return null;
                });
        startClient(client, activity);
        assertEquals(List.of("initSdk", "login", "gameVibrate3"), calls);

        // once a client is set, later calls reach it through the queue as well
        proxy.cancelVibrate();
        shadowOf(Looper.getMainLooper()).idle();
        // Later calls also pass through the main looper, so cancelVibrate is recorded only after
        // idling.
        assertEquals("cancelVibrate", calls.get(calls.size() - 1));
    }
}
