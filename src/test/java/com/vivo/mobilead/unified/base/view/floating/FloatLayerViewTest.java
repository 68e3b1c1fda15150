/*
 * Builds an ad model whose page-2 layer list is a LinkedList the test keeps a handle on, so it can
 * watch the view remove entries as it schedules them. Each test adds layers with the layer helper,
 * calls bind to attach a listener that turns every callback into a tagged string in events, and
 * then drives obtainLayer or the polling calls. An empty events list proves nothing was shown or
 * reported. The second test compares the threads alive before and after polling.
 */
package com.vivo.mobilead.unified.base.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.FloatLayerConfigInfo;
import com.vivo.ad.model.MaterialInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The floating layers of an ad are taken in order: a layer that is disabled or whose animation is
 * not cached is dropped from the schedule and nothing is shown over the page. (Showing a cached
 * layer by its times needs the disk cache, whose journal charset is a hidden string.)
 */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerViewTest {
    /**
     * Key under which the layers are stored in the ad's float-layer map; every obtainLayer call
     * passes the same key, so the view reads that list.
     */
    private static final int PAGE = 2;

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private AdModel adModel;
    /**
     * The same list object that setUp puts into the map, so the size checks here see what the view
     * removed from the map's list.
     */
    private LinkedList<FloatLayerConfigInfo> layers;
    private FloatLayerView view;

    @Before
    public void setUp() {
        adModel = new AdModel();
        layers = new LinkedList<>();
        adModel.getFloatLayerMap().put(PAGE, layers);
        view = new FloatLayerView(context, false);
    }

    /**
     * Builds a layer active from start to end, with a 100 by 100 material in a 200 by 200 box; the
     * token is stored as the layer's id.
     */
    private static FloatLayerConfigInfo layer(String token, long start, long end, boolean enabled) {
        FloatLayerConfigInfo info = new FloatLayerConfigInfo();
        info.setId(token);
        info.setStartTime(start);
        info.setEndTime(end);
        info.setEnabled(enabled);
        MaterialInfo material = new MaterialInfo();
        material.setWidth(100);
        material.setHeight(100);
        info.setMaterialInfo(material);
        MaterialInfo position = new MaterialInfo();
        position.setBoxWidth(200);
        position.setBoxHeight(200);
        info.setPositionInfo(position);
        return info;
    }

    /**
     * The two middle arguments are null. Each callback appends a prefixed entry, so an empty
     * events list means no layer was shown, reported or changed.
     */
    private void bind() {
        view.bind(adModel, null, null, new FloatLayerView.FloatLayerListener() {
            @Override
            public void onEvent(String event, String token) {
                events.add("event:" + token);
            }

            @Override
            public void onReport(int showCount, int style, String token) {
                events.add("report:" + token);
            }

            @Override
            public void onLayerChanged(int layerType) {
                events.add("changed:" + layerType);
            }

            @Override
            public void onStateChanged(int showCount, boolean hidden) {
                events.add("state:" + showCount);
            }
        });
    }

    @Test
    public void layerNotCachedOrDisabledIsDropped() {
        layers.add(layer("never-cached", 0, 10, true));
        layers.add(layer("disabled", 0, 10, false));
        bind();
        View content = new View(context);
        // Time 1 lies inside both layers' 0 to 10 window, so this call reaches the never-cached
        // layer first, drops it and returns null, leaving one layer.
        assertNull(view.obtainLayer(1, PAGE, content, false));
        assertEquals(1, layers.size());
        // The second call drops the disabled layer, so after two calls the list is empty.
        assertNull(view.obtainLayer(1, PAGE, content, false));
        assertTrue(layers.isEmpty());
        // A dropped layer must not hide the page content underneath.
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue("a dropped layer was shown or reported", events.isEmpty());
        // Time 20 is past every end time and no layers remain, so the result is still null.
        assertNull("no layers left, none shown", view.obtainLayer(20, PAGE, content, false));
    }

    @Test
    public void pollingStartedTwiceLeavesNoSchedulerRunningAfterStop() throws Exception {
        layers.add(layer("never-cached", 0, 10, true));
        bind();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        View content = new View(context);
        // Polling is started twice before stopping, to check that stopAll also ends whatever the
        // second start created.
        view.startPolling(null, false, content);
        view.startPolling(null, false, content);
        view.stopAll();
        List<String> left = new ArrayList<>();
        // Checks up to 50 times, 100 ms apart (about 5 s), always at least once, and stops early
        // once no new thread shows a ScheduledThreadPoolExecutor frame.
        for (int tries = 0; tries < 50 && (tries == 0 || !left.isEmpty()); tries++) {
            Thread.sleep(100);
            left.clear();
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                // Only threads missing from the earlier snapshot count, so executors left by the
                // runner or other tests are ignored.
                if (!before.contains(e.getKey()) && Arrays.toString(e.getValue()).contains("ScheduledThreadPoolExecutor")) {
                    left.add(e.getKey().getName());
                }
            }
        }
        assertTrue("polling threads still running: " + left, left.isEmpty());
    }
}
