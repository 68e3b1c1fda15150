/*
 * Checks that server commands arriving through CommandClient reach the login and pay listeners
 * bound on UnionSdkManager, and that the flag passed with each command decides whether it is
 * handled. FakeServiceApp.connect must run first so CommandClient has an invoker. The listener
 * results are collected in call order once the main looper runs.
 */
package com.vivo.sdkplugin.command;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.sdkplugin.request.PayOrderRequest;
import com.vivo.sdkplugin.request.VerifyRequest;
import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.FakeServiceApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayCommandsTest {

    @Test
    public void serviceCommandsReachTheListenersBoundInUnionSdkManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeServiceApp.connect(app);
        final List<String> results = new ArrayList<>();
        UnionSdkManager manager = UnionSdkManager.getInstance();
        // Both listeners record into one list, so the final assertion also checks their order: the
        // login result from the first command comes before the pay info from the third.
        manager.bindLoginListener(new VerifyRequest(), code -> results.add("result " + code), app.getPackageName());
        manager.bindVivoPayListener(new PayOrderRequest(), info -> results.add("pay " + info), app.getPackageName());

        // the pay status command without a readable code reports 104
        CommandClient.getInstance().onReceiveServerCommand(50202, "{}", true);
        // from a dead service call it is ignored
        CommandClient.getInstance().onReceiveServerCommand(50202, "{}", false);
        // a pay command of another type hands no pay info on
        CommandClient.getInstance().onReceiveServerCommand(50203, "{}", true);
        // Listener callbacks go through the main looper, so nothing is recorded until it is
        // drained here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("result 104", "pay null"), results);
    }
}
