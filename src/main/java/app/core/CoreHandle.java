/*
 * Holds one process-wide CoreHandle in a static field, returned by the static native oO0oo, with
 * nativePointer as a long that starts at zero.
 */
package app.core;

import android.support.util._5ligu;

/**
 * Core global handle holder.
 */
public class CoreHandle {
    public static CoreHandle instance;
    public long nativePointer = 0L;

    static {
        _5ligu.classes2Init0(83);
    }

    public static native CoreHandle oO0oo();
}
