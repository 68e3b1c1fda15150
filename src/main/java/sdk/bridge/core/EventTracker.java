package sdk.bridge.core;

import android.util.Log;

/** Tracks a named event of the privacy and menu screens. */
public class EventTracker {

    public static void track(String event) {
        Log.d("EventTracker", String.valueOf(event));
    }
}
