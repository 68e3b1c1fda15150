package com.torletor.login;

import android.support.util._5ligu;

import java.util.HashMap;

/**
 * A Runnable that captures a parameter map for its native run. It keeps no reference to the
 * SocialLoginManager it was given.
 */
public class MapRunnableC implements Runnable {
    public final HashMap params;

    static {
        _5ligu.classes2Init0(132);
    }

    public MapRunnableC(SocialLoginManager manager, HashMap params) {
        this.params = params;
    }

    @Override
    public native void run();
}
