/*
 * Runs SdkClientLoader the way SdkManager.init does after its interface check. With no service app
 * installed, it expects the loaded client to be a UnionSdkImpl and the init callback to fire once.
 * Because loading finishes on another thread, the test first polls for SdkManager's client. It
 * then alternates idling the main looper with short sleeps until the callback has been counted.
 */
package com.vivo.unionsdk.client.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.cache.SyncManager;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.impl.UnionSdkImpl;
import com.vivo.unionsdk.open.VivoConfigInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SdkClientLoaderTest {

    @Test
    public void withoutTheServiceAppTheWebModeClientIsLoadedAndInitialised() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication.setProcessName(app.getPackageName()); // the app's main process, as on a device
        SdkManager manager = SdkManager.getInstance();
        final AtomicInteger finished = new AtomicInteger();
        // Each call of the init callback increments the counter, so the final check can tell a
        // missing call from a repeated one.
        manager.setInitCallback(finished::incrementAndGet);
        SyncManager.getInstance().init(app);

        // what SdkManager.init does once its interface check passed
        SdkClientLoader loader = new SdkClientLoader();
        loader.startLoading(app, new ClientLoadCallback(manager, loader, new StabilityReporter.LoadStats(),
                System.currentTimeMillis(), app, "app-1", new VivoConfigInfo()), 1);
        // Polls up to 100 times at 50 ms, about five seconds in all, for the loading thread to set
        // the client.
        for (int i = 0; i < 100 && SdkManager.getSdkClient(manager) == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(SdkManager.getSdkClient(manager) instanceof UnionSdkImpl);
        // The callback needs both main-looper runs and time for background work, so each round
        // idles and then sleeps, again for at most about five seconds.
        for (int i = 0; i < 100 && finished.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly one call is expected: the callback must not run twice.
        assertEquals(1, finished.get());
    }
}
