/*
 * Covers two UnionSdkManager cases after initSdk: repeated startLogin calls while no service
 * connection exists, and a service callback arriving after release. The first case counts the
 * dialogs still showing after the main looper runs. The second has no assertion and passes as long
 * as onSecretaryCallback returns without throwing.
 */
package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.vivo.unionsdk.impl.DefaultSdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkManagerTest {

    @Test
    public void twoCallsBeforeTheServiceConnectsLeaveOneWaitingDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DefaultSdkClient().initSdk(activity, "app-1", new HashMap<String, String>(), () -> { }, null);
        // No FakeServiceApp is connected in this test, so both calls come before any service
        // connection.
        UnionSdkManager.getInstance().startLogin(activity);
        UnionSdkManager.getInstance().startLogin(activity);
        shadowOf(Looper.getMainLooper()).idle();

        int showing = 0;
        // ShadowDialog lists the dialogs that were shown, so only those still showing are counted;
        // exactly one must remain.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, showing);
    }

    /** The service's callback after release finds no context and is dropped. */
    @Test
    public void aCallbackAfterReleaseIsDropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new DefaultSdkClient().initSdk(activity, "app-1", new HashMap<String, String>(), () -> { }, null);
        UnionSdkManager.getInstance().release();
        UnionSdkManager.getInstance().onSecretaryCallback(3);
    }
}
