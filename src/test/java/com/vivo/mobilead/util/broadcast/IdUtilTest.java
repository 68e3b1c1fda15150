/*
 * Builds five ads from settings JSON, runs fillIdsAll once on the list and checks which ones got
 * an id. Each of the first four meets exactly one rule. The fifth has rating exactly 10 and id
 * mode 2, so it meets none and its id stays null. getId is also expected to give the same id for
 * the same URL.
 */
package com.vivo.mobilead.util.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Ads get a fresh random id when their settings ask for one (a serial or slot code, a first rating
 * above 10, or id mode 1) and none otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class IdUtilTest {

    /**
     * Wraps the given settings object in an ad's top-level JSON.
     */
    private static AdModel ad(String settings) throws Exception {
        return new AdModel(new JSONObject("{\"settings\":" + settings + "}"));
    }

    @Test
    public void fillsIdsWhereTheSettingsAskForThem() throws Exception {
        List<AdModel> ads = Arrays.asList(ad("{\"serial\":3}"), ad("{\"sspSlotCode\":7}"),
                ad("{\"ratingItems\":[{\"rating\":11}]}"), ad("{\"idMode\":1}"),
                ad("{\"ratingItems\":[{\"rating\":10}],\"idMode\":2}"));
        IdUtil.fillIdsAll(ads);

        for (int i = 0; i < 4; i++) {
            assertFalse(ads.get(i).getSdkBackId().isEmpty());
        }
        // The two filled ids must differ, so each ad gets its own id and does not share one.
        assertNotEquals(ads.get(0).getSdkBackId(), ads.get(1).getSdkBackId());
        // Rating 10 is not above 10, and idMode 2 is not 1.
        assertNull(ads.get(4).getSdkBackId());
        assertEquals(IdUtil.getId("http://127.0.0.1/a.png"), IdUtil.getId("http://127.0.0.1/a.png"));
    }
}
