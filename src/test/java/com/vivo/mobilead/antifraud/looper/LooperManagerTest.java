/*
 * Checks the thread type LooperManager reports: 3 on the main test thread and -1 on a plain thread
 * the manager never set up.
 */
package com.vivo.mobilead.antifraud.looper;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LooperManagerTest {

    @After
    public void release() {
        // Releases the singleton's loopers after each test so they do not carry over into the next
        // one.
        LooperManager.releaseAll();
    }

    @Test
    public void theMainThreadIsTypeThreeAndAnUnmanagedThreadHasNoType() throws Exception {
        LooperManager manager = LooperManager.getInstance();
        assertEquals(3, manager.getCurrentType());
        AtomicReference<Object> other = new AtomicReference<>();
        // A thrown RuntimeException is stored in place of the value, so a failure on the worker
        // thread shows up as a mismatch in the final assertion.
        Thread thread = new Thread(() -> {
            try {
                other.set(manager.getCurrentType());
            } catch (RuntimeException e) {
                other.set(e);
            }
        });
        thread.start();
        thread.join();
        assertEquals(-1, other.get());
    }
}
