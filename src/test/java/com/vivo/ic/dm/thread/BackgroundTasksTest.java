/*
 * Checks how BackgroundTasks orders work on its worker. A post made from a task already on the
 * worker runs inline unless it is delayed. postReplacing with the same key keeps only the newest
 * pending task. cancel removes a delayed task before it runs. Delays follow Robolectric's shadow
 * clock, so ShadowSystemClock.advanceBy is what makes them due.
 */
package com.vivo.ic.dm.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest {

    @Test
    public void aPostFromTheBackgroundThreadRunsInlineUnlessDelayed() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Inside the worker, postNow runs inner before the next line, so the log reads inner, then
        // after post. The one-second delayed task never appears because this test never advances
        // the clock.
        BackgroundTasks.postWithPriority(() -> {
            BackgroundTasks.postDelayedWithPriority(() -> log.add("delayed"), 1000, Thread.NORM_PRIORITY);
            BackgroundTasks.postNow(() -> log.add("inner"));
            log.add("after post");
            done.countDown();
        }, Thread.MIN_PRIORITY);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[inner, after post]", log.toString());
    }

    @Test
    public void replacingDropsThePendingTaskAndCancelDropsADelayedOne() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        // This task holds the worker on gate. Everything posted below stays pending until gate
        // opens, so the replacement and the cancel act on queued tasks.
        BackgroundTasks.postNow(() -> {
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        Runnable cancelled = () -> log.add("cancelled");
        BackgroundTasks.postDelayedWithPriority(cancelled, 1000, Thread.NORM_PRIORITY);
        BackgroundTasks.postReplacing(3, () -> log.add("old"));
        BackgroundTasks.postReplacing(3, () -> log.add("new"));
        BackgroundTasks.cancel(cancelled);
        // done is released by a task delayed 2000 ms. Advancing three seconds makes it and the
        // one-second task both due. So by the time done fires, the cancelled task would have
        // logged had it still been queued. That leaves only new in the log.
        BackgroundTasks.postDelayedWithPriority(done::countDown, 2000, Thread.NORM_PRIORITY);
        gate.countDown();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[new]", log.toString());
    }
}
