package com.vivo.mobilead.util;

/**
 * State that is cleared when an activity is destroyed; none is held yet, so reset() has nothing to clear.
 */
public class StateHandler {
    public void reset() {
    }
}
