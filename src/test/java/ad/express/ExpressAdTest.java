/*
 * Checks how ExpressAd reports failure to its listener under Robolectric. Loads made right after
 * construction report nothing until the main looper runs, and then each one reports onNoAD. A
 * later load reports at once with code 5001. A missing size or an empty slot string gives code
 * 2001. Recorder counts every callback other than onNoAD in others, so a zero there shows that no
 * load, click, exposure or render callback fired.
 */
package ad.express;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.error.ExpressError;

@RunWith(RobolectricTestRunner.class)
public class ExpressAdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** records the codes of onNoAD and the other calls */
    static class Recorder implements ExpressAd.ExpressAdListener {
        final List<Integer> noAdCodes = new ArrayList<>();
        int others;

        @Override public void onNoAD(ExpressError error) { noAdCodes.add(error.getCode()); }
        @Override public void onADLoaded(List<ExpressAdItem> ads) { others++; }
        @Override public void onADClicked(ExpressAdItem ad) { others++; }
        @Override public void onADExposure(ExpressAdItem ad) { others++; }
        @Override public void onADClosed(ExpressAdItem ad) { others++; }
        @Override public void onADLeftApplication(ExpressAdItem ad) { others++; }
        @Override public void onRenderSuccess(ExpressAdItem ad) { others++; }
        @Override public void onRenderFail(ExpressAdItem ad) { others++; }
    }

    @Test
    public void loadsQueuedBeforeTheInstanceAndAfterReportNoAd() {
        Recorder recorder = new Recorder();
        // This uses the five-argument constructor with sizes -1 and -2. Both loads below are held,
        // not dropped, since idling the looper later yields two onNoAD calls.
        ExpressAd ad = new ExpressAd(context, new ExpressAdSize(-1, -2), "slot", recorder, "src");
        ad.loadAd(1);
        ad.loadAd(2);
        assertEquals(0, recorder.noAdCodes.size());

        // Running the pending main-looper work releases both held loads, giving two onNoAD codes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recorder.noAdCodes.size());

        // Once the held work has run, a new load reports at once. The count rises to three without
        // idling the looper, and the new code is 5001.
        ad.loadAd(1);
        assertEquals(3, recorder.noAdCodes.size());
        assertEquals(5001, (int) recorder.noAdCodes.get(2));
        assertEquals(0, recorder.others);
    }

    @Test
    public void missingSizeOrSlotReports2001AndLoadsNothing() {
        Recorder noSize = new Recorder();
        // The four-argument constructor with a null size. The second instance has a size but an
        // empty slot string. After idling, each recorder holds exactly one code, 2001, so neither
        // load goes on to a 5001 report.
        ExpressAd ad = new ExpressAd(context, null, "slot", noSize);
        ad.loadAd(1);
        Recorder noSlot = new Recorder();
        new ExpressAd(context, new ExpressAdSize(300, 200), "", noSlot).loadAd(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, noSize.noAdCodes.size());
        assertEquals(2001, (int) noSize.noAdCodes.get(0));
        assertEquals(1, noSlot.noAdCodes.size());
        assertEquals(2001, (int) noSlot.noAdCodes.get(0));
    }
}
