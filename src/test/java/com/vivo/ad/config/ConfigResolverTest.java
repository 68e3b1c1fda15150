package com.vivo.ad.config;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Only the first resolve runs here: the stored id, timestamp and intervals are kept under hidden
 * keys, so what a later resolve reads back is out of reach.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigResolverTest {
    @Test
    public void noStoredIdGivesANewRandomId() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("config-resolver-test", Context.MODE_PRIVATE);

        String id = ConfigResolver.resolve(context, prefs);

        assertTrue(id, id.matches("\\d+"));
    }
}
