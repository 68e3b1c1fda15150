/*
 * Checks ThreadManager's named threads and pool. Posts to one name run on a thread of that name,
 * in due-time order. A replacing post with the same key drops the pending one. A named thread
 * quits after about ten idle seconds, and the next post starts a fresh thread with the same name.
 * execute runs off the main thread. Delays follow Robolectric's shadow clock. record tags each run
 * with its thread's name and counts down a latch.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {
    private final ThreadManager manager = ThreadManager.getInstance();

    private static Runnable record(List<String> log, String name, CountDownLatch done) {
        return () -> {
            log.add(name + "@" + Thread.currentThread().getName());
            done.countDown();
        };
    }

    @Test
    public void postsRunInOrderOnTheNamedThreadAndReplacingDropsThePendingOne() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        // late is due at 1000 ms, and first runs now under key 7. dropped and second share key 9
        // and are both due at 500 ms, so second replaces dropped. After two seconds the order is
        // first, second, late. The latch waits for three runs, so a run of dropped would add a
        // fourth log entry.
        manager.postDelayedOnThread(record(log, "late", done), "io-a", 1000);
        manager.postReplacing(record(log, "first", done), "io-a", 7);
        manager.postReplacingDelayed(record(log, "dropped", done), "io-a", 9, 500);
        manager.postReplacingDelayed(record(log, "second", done), "io-a", 9, 500);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[first@io-a, second@io-a, late@io-a]", log.toString());
    }

    @Test
    public void anIdleThreadQuitsAfterTenSecondsAndTheNextPostStartsAnother() throws Exception {
        AtomicReference<Thread> first = new AtomicReference<>();
        CountDownLatch ran = new CountDownLatch(1);
        manager.postOnThread(() -> {
            first.set(Thread.currentThread());
            ran.countDown();
        }, "io-w");
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // let the handler finish the message (it arms its watchdog after the task)
        shadowOf(((HandlerThread) first.get()).getLooper()).idle();

        // Nine idle seconds leave the thread alive. Two more seconds pass the ten-second mark, and
        // the thread ends within the 5000 ms join.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
        first.get().join(300);
        assertTrue(first.get().isAlive());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        first.get().join(5000);
        assertFalse(first.get().isAlive());

        AtomicReference<Thread> second = new AtomicReference<>();
        CountDownLatch ranAgain = new CountDownLatch(1);
        manager.postOnThread(() -> {
            second.set(Thread.currentThread());
            ranAgain.countDown();
        }, "io-w");
        assertTrue(ranAgain.await(5, TimeUnit.SECONDS));
        // A different Thread object under the same name io-w shows a fresh thread was started once
        // the old one had ended.
        assertNotSame(first.get(), second.get());
        assertEquals("io-w", second.get().getName());
    }

    @Test
    public void executeRunsOnAPoolThread() throws Exception {
        AtomicReference<String> name = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        manager.execute(() -> {
            name.set(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // This only checks that the name differs from the main thread's. The pool thread's own
        // name is not fixed here.
        assertNotEquals(Looper.getMainLooper().getThread().getName(), name.get());
    }
}
