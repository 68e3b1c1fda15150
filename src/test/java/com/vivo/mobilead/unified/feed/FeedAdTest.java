/*
 * Each test builds an ad from AdParams, attaches the Recorder, loads, and then checks what the
 * recorder caught along with the ad's price. The first two tests read the error straight after
 * loading, without idling the looper, so the failure must be reported synchronously. The engine
 * test idles the main looper first. The wrapper test expects a different code and price from the
 * other two.
 */
package com.vivo.mobilead.unified.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed ads tell their listener the outcome: the one loaded through ad.express (without a
 * position it fails at once, an ad not loaded through a bid has no price), and the one of the
 * third-party SDK, which is not on this phone.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Keeps only the last ready view and the last error; show, click and close are ignored because
     * no test reaches them.
     */
    private static class Recorder implements UnifiedVivoNativeExpressAdListener {
        VivoNativeExpressView ready;
        VivoAdError error;

        @Override public void onAdReady(VivoNativeExpressView view) { ready = view; }
        @Override public void onAdFailed(VivoAdError e) { error = e; }
        @Override public void onAdShow(VivoNativeExpressView view) { }
        @Override public void onAdClick(VivoNativeExpressView view) { }
        @Override public void onAdClose(VivoNativeExpressView view) { }
    }

    @Test
    public void missingPositionFailsAtOnce() {
        // An empty position id stands for the missing position.
        NativeExpressAd ad = new NativeExpressAd(context, new AdParams.Builder("").build());
        Recorder recorder = new Recorder();
        ad.setListener(recorder);
        ad.loadAd();
        assertNotNull(recorder.error);
        // The error code and price are checked as exact values, so changing either constant breaks
        // this test.
        assertEquals(402116, recorder.error.getCode());
        assertNull(recorder.ready);
        assertEquals(-3002, ad.getPrice());
    }

    @Test
    public void bidWithoutTokenFailsAndUnbidAdHasNoPrice() {
        NativeExpressAd ad = new NativeExpressAd(context, new AdParams.Builder("1001").build());
        Recorder recorder = new Recorder();
        ad.setListener(recorder);
        // A model built from no data carries no bid token, so the bid load fails with the same
        // code as a missing position.
        ad.loadAd(new AdModel(), 0);
        assertNotNull(recorder.error);
        assertEquals(402116, recorder.error.getCode());
        assertEquals(-3002, ad.getPrice());
    }

    @Test
    public void loadThroughTheEngineReachesTheListener() {
        NativeExpressAd ad = new NativeExpressAd(context, new AdParams.Builder("1001").build());
        Recorder recorder = new Recorder();
        ad.setListener(recorder);
        ad.loadAd();
        // The load finishes through work posted to the main looper, so the looper is idled before
        // the recorder is read.
        shadowOf(Looper.getMainLooper()).idle();
        // the ad engine is a stand-in with no ads: the listener hears of the failure
        assertNotNull(recorder.error);
        assertNull(recorder.ready);
    }

    @Test
    public void thirdPartyFeedAdFailsWithoutItsSdk() {
        // The position id is valid here, so the failure comes from the absent SDK, which is why
        // the code differs from 402116.
        KsFeedAdWrapper ad = new KsFeedAdWrapper(context, new AdParams.Builder("1001").build());
        Recorder recorder = new Recorder();
        ad.setListener(recorder);
        ad.loadAd();
        assertNotNull(recorder.error);
        assertEquals(402130, recorder.error.getCode());
        assertEquals(-3003, ad.getPrice());
    }
}
