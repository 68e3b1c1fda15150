/*
 * Checks SplashAd failure reporting under Robolectric. A load made right after construction
 * reports nothing until the main looper runs, then reports onNoAD with 5001. A later load reports
 * at once. Showing with a null container reports 4001. Recorder counts every callback other than
 * onNoAD in others, and a zero there shows no load, present, tick, click or dismiss callback
 * fired.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.error.ExpressError;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static class Recorder implements SplashAdListener {
        final List<Integer> noAdCodes = new ArrayList<>();
        int others;

        @Override public void onNoAD(ExpressError error) { noAdCodes.add(error.getCode()); }
        @Override public void onADLoaded(long expire) { others++; }
        @Override public void onADPresent() { others++; }
        @Override public void onADDismissed() { others++; }
        @Override public void onADExposure() { others++; }
        @Override public void onADClicked() { others++; }
        @Override public void onADTick(long millisUntilFinished) { others++; }
    }

    @Test
    public void loadBeforeTheInstanceIsReplayedAndReportsNoAd() {
        Recorder recorder = new Recorder();
        SplashAd ad = new SplashAd(context, "slot", recorder);
        ad.loadAd();
        assertEquals(0, recorder.noAdCodes.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recorder.noAdCodes.size());
        assertEquals(5001, (int) recorder.noAdCodes.get(0));

        ad.loadAd();
        assertEquals(2, recorder.noAdCodes.size());
        assertEquals(0, recorder.others);
    }

    @Test
    public void showWithoutContainerReports4001AndWithOneReportsNoAd() {
        Recorder recorder = new Recorder();
        // The five-argument constructor is used. showAd with a null container and show with a real
        // FrameLayout give exactly two codes, 4001 and 5001. They are checked with contains
        // because the test does not fix their order.
        SplashAd ad = new SplashAd(context, "slot", recorder, 1, "src");
        ad.showAd(null, true);
        ad.show(new FrameLayout(context));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, recorder.noAdCodes.size());
        assertTrue(recorder.noAdCodes.contains(4001));
        assertTrue(recorder.noAdCodes.contains(5001));
    }
}
