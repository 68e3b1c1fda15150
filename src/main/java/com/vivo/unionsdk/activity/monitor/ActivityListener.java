package com.vivo.unionsdk.activity.monitor;

/** Told each state the activity monitor moves to. */
public interface ActivityListener {
    void setState(int state);
}
