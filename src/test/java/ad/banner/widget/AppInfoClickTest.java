/*
 * Checks that two views, AppDownloadView and GuideView, pass each app-info label click to the
 * manager they were built with. Each click is passed with the Area for that label and with the
 * clicked view. In each test, the overridden onViewClick appends through record into the shared
 * areas and views lists. Both lists are then compared with the expected order.
 */
package ad.banner.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.agent.AdItem;
import ad.sdk.core.view.NativeViewAdManager;
import ad.sdk.core.view.callback.ViewClick.Area;
import fenmenix.ui.view.NativeAdView;

/** Clicks on the app-info labels (introduction, permissions, privacy) reach the view's ad manager. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoClickTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final View label = new View(context);
    /**
     * record fills these in call order, so each expected list follows the order of the handle
     * calls. JUnit 4 builds a new test instance for each test method, so every test starts with
     * empty lists.
     */
    private final List<Area> areas = new ArrayList<>();
    private final List<View> views = new ArrayList<>();

    private void record(Area area, View view) {
        areas.add(area);
        views.add(view);
    }

    @Test
    public void appDownloadViewReportsEachLabelWithItsArea() {
        AppDownloadView view = new AppDownloadView(context, new NativeViewAdManager() {
            @Override
            public void onViewClick(Area area, View v) {
                record(area, v);
            }
        });

        // The calls run in permission, privacy, introduction order. So the expected Area list
        // reads PERMISSION, PRIVACY, INTRODUCE, and each handler must map to its own Area rather
        // than to a position.
        view.handlePermissionClick(label);
        view.handlePrivacyClick(label);
        view.handleIntroductionClick(label);

        assertEquals(Arrays.asList(Area.PERMISSION, Area.PRIVACY, Area.INTRODUCE), areas);
        assertEquals(Arrays.asList(label, label, label), views);
    }

    @Test
    public void guideViewReportsEachLabelWithItsArea() {
        // A NativeAdView subclass serves as the manager. Only onViewClick is overridden, so the
        // lists hold exactly what GuideView passes into it.
        NativeAdView manager = new NativeAdView(context, new AdItem()) {
            @Override
            public void onViewClick(Area area, View v) {
                record(area, v);
            }
        };
        GuideView view = new GuideView(context, manager);

        view.handleIntroduce(label);
        view.handlePermission(label);
        view.handlePrivacy(label);

        assertEquals(Arrays.asList(Area.INTRODUCE, Area.PERMISSION, Area.PRIVACY), areas);
        assertEquals(Arrays.asList(label, label, label), views);
    }
}
