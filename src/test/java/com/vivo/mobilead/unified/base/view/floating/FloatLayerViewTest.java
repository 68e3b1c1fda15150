package com.vivo.mobilead.unified.base.view.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.FloatLayerConfigInfo;
import com.vivo.ad.model.MaterialInfo;
import com.vivo.mobilead.cache3.DiskCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A floating layer shows from its start to its end time, once its animation is cached; a layer
 * that is disabled or not cached is dropped from the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatLayerViewTest {
    private static final int PAGE = 2;

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    private AdModel adModel;
    private LinkedList<FloatLayerConfigInfo> layers;
    private FloatLayerView view;

    @Before
    public void setUp() {
        adModel = new AdModel();
        layers = new LinkedList<>();
        adModel.getFloatLayerMap().put(PAGE, layers);
        view = new FloatLayerView(context, false);
    }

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
        assertNull(view.obtainLayer(1, PAGE, content, false));
        assertEquals(1, layers.size());
        assertNull(view.obtainLayer(1, PAGE, content, false));
        assertTrue(layers.isEmpty());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void cachedLayerShowsFromItsStartUntilItsEnd() {
        DiskCache cache = DiskCache.getInstance();
        cache.init(context);
        assertTrue(cache.putSecondary("layer-1", new ByteArrayInputStream(new byte[]{1, 2, 3})));
        layers.add(layer("layer-1", 5, 8, true));
        bind();
        View content = new View(context);

        assertNull("shown before its start", view.obtainLayer(2, PAGE, content, false));
        assertEquals(1, layers.size());

        View shown = view.obtainLayer(5, PAGE, content, false);
        assertNotNull(shown);
        assertEquals(View.GONE, content.getVisibility());

        assertNull(view.obtainLayer(9, PAGE, content, false));
        assertTrue("expired layer still scheduled", layers.isEmpty());
        assertTrue(events.contains("event:layer-1"));
        assertTrue(events.contains("changed:" + PAGE));
    }
}
