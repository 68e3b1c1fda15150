/*
 * Adapts a VivoPayManager to the ScheduledTask.Callback2 interface, keeping the manager in a final
 * field that the native callback can reach.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

import app.sdk.ScheduledTask;

public class ExitAdapter implements ScheduledTask.Callback2 {

    static {
        _5ligu.classes2Init0(559);
    }

    @Override
    public native void oO0oo();

    public final VivoPayManager manager;

    public ExitAdapter(VivoPayManager manager) {
        this.manager = manager;
    }
}
