package com.vivo.mobilead.util;

/**
 * Holds state that is cleared when an activity is destroyed.
 */
public class StateHandler {
    private volatile Object state;

    public void set(Object state) {
        this.state = state;
    }

    public Object get() {
        return state;
    }

    public void reset() {
        state = null;
    }
}
