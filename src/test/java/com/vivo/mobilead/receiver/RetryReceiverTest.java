package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.manager.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's retry receiver restarts the ad SDK when a connectivity change finds a network, and
 * leaves it alone while there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryReceiverTest {

    @Test
    public void restartsTheSdkOnceTheNetworkIsBack() {
        Application app = RuntimeEnvironment.getApplication();
        AdContextManager.getInstance().init(app);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        AdManager.getInstance().release();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.getInstance().isStarted());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().isStarted());
    }
}
