/*
 * Receives the vivo SDK's real-name lookup result, either success with a boolean and an int or
 * failure, in native handlers that can reach the manager.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

public class RealNameCallback implements VivoRealNameInfoCallback {

    static {
        _5ligu.classes2Init0(920);
    }

    @Override
    public native void onGetRealNameInfoSucc(boolean z, int i);


    @Override
    public native void onGetRealNameInfoFailed();

    public final VivoPayManager manager;

    public RealNameCallback(VivoPayManager manager) {
        this.manager = manager;
    }
}
