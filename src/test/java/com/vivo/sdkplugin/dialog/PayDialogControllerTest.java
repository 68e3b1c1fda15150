/*
 * Tests the hand-off from AuthManager.authenticate to PayDialogController. With the fake service
 * app reporting no ability, authenticate gives no result on its own, and the callback is answered
 * only once a dialog page is created. A page built with an empty parameter map fails the pending
 * verification with 107 in onCreate and finishes its host activity.
 */
package com.vivo.sdkplugin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.cmd.FakeServiceApp;
import com.vivo.unionsdk.open.AuthenticCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayDialogControllerTest {

    @Test
    public void pageWithoutAKnownDialogTypeClosesAndFailsVerificationWith107() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PackageEntry account = new PackageEntry();
        account.setAppId("open-1");
        account.setAppName("player");
        AppRegistry.getInstance().init(game);
        // This is the same logged-in setup as AuthManagerTest: an account with an app id and name
        // registered under the game's own package.
        AppRegistry.getInstance().register(game.getPackageName(), account, null);
        // connect returns the fake, so the ability is switched off before authenticate runs and
        // every ability check answers false.
        FakeServiceApp.connect(game).hasAbility = false;
        final List<String> results = new ArrayList<>();
        AuthManager.getInstance().setAccessKey("access-key");
        // without the service app's ability the chain stops and hands over to the client page
        AuthManager.getInstance().authenticate(new AuthenticCallback() {
            @Override
            public void verifyOk() {
                results.add("ok");
            }

            @Override
            public void verifyFailed(int code) {
                results.add("failed " + code);
            }
        }, game, "app-1");
        // Nothing has answered the callback yet; the verification stays pending until a page takes
        // it over.
        assertEquals(List.of(), results);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty map gives the page no parameters at all, and so no dialog type.
        PayDialogController page = new PayDialogController(host, new HashMap<String, String>());
        page.onCreate();

        assertEquals(List.of("failed 107"), results);
        assertTrue(host.isFinishing());
        // This runs the main-looper tasks due within the next two seconds, so delayed work left by
        // this run finishes before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
