package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.AdContextManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The download button's state follows the download manager's row of the app (none, pending, running,
 * paused, failed, done) and the install; a click resumes a paused download once, and an installed app
 * is reported once and shows as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {
    /** the download manager's table as the controller queries it: one row with the status, or none */
    public static class DownloadsTable extends ContentProvider {
        static int status = -1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"status"});
            if (status >= 0) {
                cursor.addRow(new Object[]{status});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private String adId;
    private DownloadController controller;

    @Before
    public void setUp() throws Exception {
        AdContextManager.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.setupContentProvider(DownloadsTable.class, Downloads.Impl.CONTENT_URI.getAuthority());
        DownloadsTable.status = -1;
        adId = "ad-" + System.nanoTime();
        controller = new DownloadController(new AdModel(new JSONObject()
                .put("adId", adId)
                .put("extraInfo", new JSONObject()
                        .put("title", "Game").put("appName", "Game").put("packageName", "com.example.game")
                        .put("downloadUrl", "http://127.0.0.1/game.apk").put("fileSize", 2048))));
    }

    private int stateAt(int status) {
        DownloadsTable.status = status;
        return controller.computeButtonState();
    }

    private List<String> reports() {
        List<String> mine = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReport")) {
            String report = item.msg;
            if (report.contains("|" + adId + "|")) {
                mine.add(report.substring(0, report.indexOf('|')));
            }
        }
        return mine;
    }

    @Test
    public void buttonStateFollowsTheDownloadRow() {
        assertEquals(1, stateAt(-1));
        assertEquals(8, stateAt(190));
        assertEquals(3, stateAt(192));
        assertEquals(2, stateAt(193));
        assertEquals(5, stateAt(495));
        assertEquals(4, stateAt(200));
    }

    @Test
    public void aClickResumesAPausedDownloadOnce() {
        stateAt(495);
        controller.handleAction(9, 1);
        assertEquals("a failed download is not resumed", 0, reports().size());

        stateAt(193);
        controller.handleAction(9, 1);
        controller.handleAction(9, 1);
        assertEquals("[downloadResume]", reports().toString());
    }

    @Test
    public void anInstalledAppIsReportedOnceAndShownInstalled() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        controller.refreshInstallState();
        controller.refreshInstallState();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[installResult]", reports().toString());
        assertEquals(7, stateAt(200));
    }
}
