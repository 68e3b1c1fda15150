/*
 * Runs VideoPlayer on an ad model with no images and records every callback as a short string in
 * one list. The timer ticks in real time, so the tests sleep and idle the main looper in a loop
 * until completion or a time limit. They check that the player completes at a one-second duration,
 * that a model without videoSettings gives a 15000 duration that does not finish within 1.5 s, and
 * that a pause holds the player until a resume.
 */
package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The timed image player ticks once a second from the start to the ad's duration, reports the progress
 * on the main thread and completes; a pause stops the ticks and a resume starts them again.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /**
     * A copy-on-write list, so callbacks from another thread can add to it while the test reads
     * it.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private VideoPlayer player;

    @Before
    public void setUp() throws Exception {
        player = new VideoPlayer(RuntimeEnvironment.getApplication());
        // Each callback becomes a short string, so a whole run can be compared as one list string.
        player.setMediaCallback(new PlayerCallback() {
            public void onPrepared() { events.add("prepared"); }
            public void onVideoStart() { events.add("start"); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoResume() { events.add("resume"); }
            public void onVideoCompletion() { events.add("complete"); }
            public void onVideoError(int what, int extra, String msg) { events.add("error " + what); }
            public void onProgress(long current, long total) { events.add(current + "/" + total); }
            public void onStateChanged(int state) { events.add("state " + state); }
        });
        // a one-second ad without images: the player only runs its timer
        player.setData(new AdModel(new JSONObject("{\"videoSettings\":{\"duration\":1}}")));
    }

    @After
    public void tearDown() {
        // Stops the timer so it does not keep ticking into the next test.
        player.stopProgressTimer();
    }

    /**
     * Idles the main looper every 20 ms until the time runs out or "complete" is seen. A last idle
     * then delivers anything posted at the end.
     */
    private void runMainFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !events.contains("complete")) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsToTheDurationAndCompletes() {
        player.startPlayback();
        runMainFor(5000);
        // Trace: a duration of 1 becomes a total of 1000 ms. The first tick reports 0/1000 and the
        // next one completes, with no 1000/1000 progress report in between. No prepared or state
        // events are sent for an ad without images.
        assertEquals("[start, 0/1000, complete]", events.toString());
        assertEquals(1000, player.getCurrentPosition());
        assertFalse(player.isPlaying());
    }

    @Test
    public void withoutVideoSettingsTheDurationIsInMilliseconds() throws Exception {
        player.setData(new AdModel(new JSONObject()));
        // Without videoSettings the duration is 15000 ms, so a 1.5 s run stays far short of
        // completing.
        assertEquals(15000, player.getDuration());

        player.startPlayback();
        runMainFor(1500);
        assertFalse(events.toString(), events.contains("complete"));
    }

    @Test
    public void aPauseStopsTheTicksUntilTheResume() {
        player.startPlayback();
        // Idles once so that the start is delivered before isPlaying is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        player.pausePlayback();
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting 1.5 s, longer than the one-second duration, shows that the ticks really stopped
        // while paused.
        runMainFor(1500);
        assertFalse(events.contains("complete"));
        assertFalse(player.isPlaying());

        player.resumePlayback();
        runMainFor(5000);
        // The resume must come after the pause, and the run must then reach completion.
        assertTrue(events.toString(), events.indexOf("resume") > events.indexOf("pause"));
        assertTrue(events.toString(), events.contains("complete"));
    }
}
