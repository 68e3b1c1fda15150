/*
 * A Runnable with a native run method and no fields on the instance.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

public class InitTask implements Runnable {

    static {
        _5ligu.classes2Init0(927);
    }

    // the manager is not kept
    public InitTask(VivoPayManager manager) {}

    @Override
    public native void run();


}
