/*
 * Sets data on the large H5 view for an ad whose package is not installed, then calls the download
 * bridge's streamDownloadApp. The test collects the click reports logged under the AdReport tag,
 * takes the fifth pipe-separated field of each, and expects exactly one report with state 2.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's download call on the large H5 page: the click is reported with the state it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartH5WebViewTest {

    @Test
    public void downloadCallOfAnAppNotInstalledIsReportedAsOpeningTheStore() throws Exception {
        SmartH5WebView view = new SmartH5WebView(RuntimeEnvironment.getApplication());
        view.setData(new AdModel(new JSONObject().put("adId", "ad-1")
                .put("extraInfo", new JSONObject().put("packageName", "com.example.game"))), "src", null, 1, 2);
        // DownloadBridge is an inner class, so it is created through the view instance; the view
        // and 0 are its arguments.
        view.new DownloadBridge(view, 0).streamDownloadApp();

        List<String> clicks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdReport")) {
            if (item.msg.startsWith("clickEvent|")) {
                // Field index 4 of a clickEvent line holds the state under test.
                clicks.add(item.msg.split("\\|")[4]);
            }
        }
        assertEquals(List.of("2"), clicks);
    }
}
