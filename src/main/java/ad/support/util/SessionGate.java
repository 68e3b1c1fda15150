package ad.support.util;

/**
 * Decides, for this run of the app, whether AVIF images are still decoded: each failed AVIF decode
 * counts, and after {@link #MAX_FAILURES} failures AVIF decoding is skipped. The hooks
 * for decoded images count nothing, as no part of the source reads such counts.
 */
public class SessionGate {
    /** failed AVIF decodes after which AVIF decoding stops for the session */
    public static final int MAX_FAILURES = 3;

    private static final SessionGate INSTANCE = new SessionGate();

    private int failures;

    public static SessionGate getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }

    public synchronized boolean isThresholdReached() {
        return failures >= MAX_FAILURES;
    }

    /** one more failed AVIF decode */
    public synchronized void increment() {
        failures++;
    }

    /** clears the failure count */
    public synchronized void reset() {
        failures = 0;
    }

    public void onBitmapDecoded() {
    }

    public void onAvifDecoded() {
    }
}
