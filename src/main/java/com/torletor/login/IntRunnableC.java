package com.torletor.login;

import android.support.util._5ligu;

/**
 * A Runnable that holds one final channel number. IntResultCallback keeps a reference to an
 * instance of it, and the manager argument is not stored.
 */
public class IntRunnableC implements Runnable {
    public final int channel;

    static {
        _5ligu.classes2Init0(20);
    }

    public IntRunnableC(SocialLoginManager manager, int channel) {
        this.channel = channel;
    }

    @Override
    public native void run();
}
