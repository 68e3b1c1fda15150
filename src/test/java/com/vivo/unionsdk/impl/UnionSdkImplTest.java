/*
 * Robolectric tests of UnionSdkImpl's pay and exit callbacks. Each test starts a client through
 * initSdk and drains the main looper so that the init callback has run. It then drives one flow
 * and compares the exact sequence of events recorded in one shared list. "init" is always the
 * first expected entry, so a missing or late init callback fails both tests.
 */
package com.vivo.unionsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.pay.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkImplTest {

    /**
     * The init callback records "init", and the last initSdk argument is null. Idling the main
     * looper runs tasks queued on the main thread, so an init callback posted there fires before
     * this returns.
     */
    private static UnionSdkImpl initClient(Activity activity, List<String> events) {
        UnionSdkImpl client = new UnionSdkImpl();
        client.initSdk(activity, "app-1", new HashMap<String, String>(), () -> events.add("init"), null);
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void payClosedWithoutPayingAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        UnionSdkImpl client = initClient(activity, events);
        // The app id matches the one given to initSdk, and the amount is passed as the string
        // "600".
        VivoPayInfo info = new VivoPayInfo.Builder().setAppId("app-1").setCpOrderNo("cp-7")
                .setOrderAmount("600").setProductName("gems").build();

        // The callback records the code and the order number taken from the result. "pay -1 cp-7"
        // therefore means code -1 with the cp order number from info echoed back.
        client.payV2(activity, info, (code, result) -> events.add("pay " + code + " " + result.getCpOrderNumber()));
        // the pay page is left without a payment
        PayManager.getInstance().finishPay(activity);

        // No looper is idled after finishPay, so the pay callback must have run during that call.
        assertEquals(List.of("init", "pay -1 cp-7"), events);
    }

    @Test
    public void exitDialogConfirmsOrCancels() {
        // setup() takes the activity through create, start and resume, so it can host the dialogs
        // shown below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        UnionSdkImpl client = initClient(activity, events);
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                events.add("confirm");
            }

            @Override
            public void onExitCancel() {
                events.add("cancel");
            }
        };
        // getLatestAlertDialog returns the dialog this call showed. The negative button must
        // report cancel at once, because no looper is idled before the next exit.
        client.exit(activity, callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second exit after the cancel must show a new dialog, because getLatestAlertDialog
        // would otherwise return the first one again.
        client.exit(activity, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirm is only checked after idling, so it may be posted to the main thread; cancel was
        // given no such slack.
        shadowOf(Looper.getMainLooper()).idle();

        // The list must hold exactly one cancel followed by one confirm. An extra callback from
        // either dialog changes the list and fails the test.
        assertEquals(List.of("init", "cancel", "confirm"), events);
    }
}
