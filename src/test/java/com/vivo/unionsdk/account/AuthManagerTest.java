/*
 * Tests AuthManager and UnionSdkManager against the fake service app. In the first test,
 * authenticate sends one VerifyRequest while the service reports the ability, and the failure
 * reaches the callback only after the service answers with a server command and the main looper
 * runs. The second test brings up SDK init, a connected state and an account login, then expects
 * ShowAssitView to be the first command sent when the next activity comes to the foreground.
 */
package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.activity.monitor.ActivityMonitor;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.FakeServiceApp;
import com.vivo.unionsdk.impl.DefaultSdkClient;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.shared.ActivityInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {
    /**
     * Collects "ok" or "failed <code>" in the order the callback is called, so a test can check
     * both the outcome and that only one came.
     */
    private final List<String> results = new ArrayList<>();
    private final AuthenticCallback callback = new AuthenticCallback() {
        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add("failed " + code);
        }
    };

    /**
     * Creates a started activity and registers an account with an app id and name under its
     * package, which these tests use as the logged-in game.
     */
    private static Activity loggedInActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageEntry account = new PackageEntry();
        account.setAppId("open-1");
        account.setAppName("player");
        AppRegistry.getInstance().init(activity);
        AppRegistry.getInstance().register(activity.getPackageName(), account, null);
        return activity;
    }

    @After
    public void letAuthenticationRunAgain() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void verifyRequestGoesToTheServiceAndItsAnswerEndsTheChain() throws Exception {
        Activity activity = loggedInActivity();
        FakeServiceApp service = FakeServiceApp.connect(activity);
        // The ability is switched on before authenticate, so the request goes to the service.
        service.hasAbility = true;
        AuthManager.getInstance().setAccessKey("access-key");
        AuthManager.getInstance().authenticate(callback, activity, "app-1");

        // The request was sent during authenticate, exactly once, and the callback has not been
        // called yet.
        assertEquals(1, service.commands.size());
        assertTrue(service.commands.get(0).startsWith("VerifyRequest"));
        assertEquals(List.of(), results);

        // the service answers without a readable result code
        CommandClient.getInstance().onReceiveServerCommand(50202, "{}", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Only after idling does the answer reach the callback, and it arrives as a single
        // failure.
        assertEquals(List.of("failed 104"), results);
    }

    /** No assist view position was saved yet: the view shows at {0, 0}. */
    @Test
    public void theFirstForegroundAfterALoginShowsTheAssistView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The monitor is initialised with the application and an empty SparseArray before init, so
        // the lifecycle of the activity built below is tracked.
        ActivityMonitor.getInstance().init(app, new SparseArray<ActivityInfo>());
        new DefaultSdkClient().initSdk(app, "app-1", new HashMap<String, String>(), () -> { }, null);
        FakeServiceApp service = FakeServiceApp.connect(app);
        UnionSdkManager manager = UnionSdkManager.getInstance();
        // The PluginServiceClient made by connect reports its states to an empty lambda, so the
        // state machine is told about the state directly here.
        UnionSdkManager.getStateMachine(manager).onStateChanged(0); // as the service connection reports
        PackageEntry account = new PackageEntry();
        account.setAppId("open-1");
        AppRegistry.getInstance().init(app);
        AppRegistry.getInstance().register(app.getPackageName(), account, null);
        manager.onAccountLogin(account);
        // Clears the commands sent so far by init, connection and login, so index 0 below is the
        // first command caused by the foreground activity.
        service.commands.clear();

        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The command list is passed as the assertion message, so a failure shows what was sent
        // instead.
        assertTrue(service.commands.toString(), service.commands.get(0).startsWith("ShowAssitView"));
    }
}
