/*
 * Checks that putPrimaryOrCallback with an empty key answers its callback exactly once, with a
 * null result.
 */
package com.vivo.mobilead.cache3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A load with no key answers the callback once, with nothing. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Test
    public void anEmptyKeyIsAnsweredOnce() throws Exception {
        final List<Object> results = new CopyOnWriteArrayList<>();
        DiskCache.getInstance().putPrimaryOrCallback("", 2, (key, result) -> results.add(String.valueOf(result)));
        // The half-second wait leaves time for a late or repeated call, so "[null]" rules out both
        // no answer and a duplicate answer.
        Thread.sleep(500);
        assertEquals("[null]", results.toString());
    }
}
