package ooOOooo0.o0Oo0o0.oO0oo.callback;

import android.support.util._5ligu;

public class NativeBase {
    static {
        // Runs once, before the static initializer of any subclass, since a superclass is always
        // initialized first.
        _5ligu.classes2Init0(714);
    }

    public native void oO0oo(int value);
}
