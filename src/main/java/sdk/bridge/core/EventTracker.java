package sdk.bridge.core;

import app.core.util.Logger;

/** Tracks a named event of the privacy and menu screens in the debug log of app.core.util.Logger. */
public class EventTracker {
    public static void track(String event) {
        Logger.d("EventTracker", event);
    }
}
