/*
 * Checks that DownloadController's button state matches the download manager's row for the ad's
 * url. It expects 1 with no row, 3 while a download runs and 2 while it is paused, whether the
 * test drives the manager directly or clicks through the controller. A second test installs the
 * package and expects the controller to set a registered button's text once and leave it alone on
 * a later refresh.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.unified.base.view.AdClickBaseView;
import com.vivo.mobilead.util.thread.ThreadHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The download button's state follows the download manager's row of the app (none, running, paused),
 * whether the controller or the manager moves it; an installed app sets the buttons once.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {
    /**
     * The test relies on this url matching both the ad's downloadUrl and the row it starts by
     * hand.
     */
    private static final String URL = "http://127.0.0.1/game.apk";

    private DownloadController controller;

    @Before
    public void setUp() throws Exception {
        // The context manager is set up before each controller is built from a fresh model.
        AdContextManager.getInstance().init(RuntimeEnvironment.getApplication());
        controller = new DownloadController(new AdModel(new JSONObject()
                .put("adId", "ad-1")
                .put("extraInfo", new JSONObject()
                        .put("title", "Game").put("appName", "Game").put("packageName", "com.example.game")
                        .put("downloadUrl", URL).put("fileSize", 2048))));
    }

    /** a click on the button, once the controller's background work for it is done */
    private int stateAfterClick() throws InterruptedException {
        controller.handleAction(9, 1);
        // The wait ends once the posted countdown runs, which follows earlier posted work when
        // ThreadHelper runs its tasks in order. The result of await is ignored, so a timeout just
        // falls through to the state read.
        CountDownLatch done = new CountDownLatch(1);
        ThreadHelper.post(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        return controller.computeButtonState();
    }

    @Test
    public void buttonStateFollowsTheDownload() throws Exception {
        DownloadManager manager = DownloadManager.getInstance();
        assertEquals(1, controller.computeButtonState());
        ContentValues row = new ContentValues();
        row.put("uri", URL);
        // start returns the row id that pause and cancel then use.
        long id = manager.start(row);
        assertEquals(3, controller.computeButtonState());
        manager.pause(id);
        assertEquals(2, controller.computeButtonState());
        manager.cancel(id);
        // Cancelling removes the running state, so the button reads 1 again, as with no row.
        assertEquals(1, controller.computeButtonState());

        // the controller's own download, the second: it looks an id of 1 up again by a hidden column
        assertEquals("started", 3, stateAfterClick());
        // Each click moves the same download on: started reads 3, paused reads 2, resumed reads 3.
        assertEquals("paused", 2, stateAfterClick());
        assertEquals("resumed", 3, stateAfterClick());
    }

    @Test
    public void anInstalledAppSetsTheButtonsOnceAndLetsThemGo() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        // Registering the package with the shadow package manager makes the app count as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        AdClickBaseView button = new AdClickBaseView(RuntimeEnvironment.getApplication());
        button.setText("download");
        controller.addView(button);

        // The text change is posted to the main thread, so the looper is idled before the text is
        // read.
        controller.refreshInstallState();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("shows the installed text", "download", button.getText().toString());

        // The text is reset by hand; after the second refresh it must stay, so the button is no
        // longer updated after the first refresh.
        button.setText("download");
        controller.refreshInstallState();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no longer the controller's", "download", button.getText().toString());
    }
}
