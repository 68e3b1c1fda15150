package com.torletor.login;

import android.support.util._5ligu;

/**
 * A Runnable that keeps a single channel number for its native run. The SocialLoginManager
 * argument is accepted but thrown away.
 */
public class IntRunnableB implements Runnable {
    public final int channel;

    static {
        _5ligu.classes2Init0(401);
    }

    public IntRunnableB(SocialLoginManager manager, int channel) {
        this.channel = channel;
    }

    @Override
    public native void run();
}
