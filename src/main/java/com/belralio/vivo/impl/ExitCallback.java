/*
 * Receives the vivo SDK's exit confirm and exit cancel events, with both handlers native and no
 * state held on the instance.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

import com.vivo.unionsdk.open.VivoExitCallback;

public class ExitCallback implements VivoExitCallback {

    static {
        _5ligu.classes2Init0(471);
    }

    // the handler is not kept
    public ExitCallback(ExitHandler handler) {}

    @Override
    public native void onExitConfirm();

    @Override
    public native void onExitCancel();

}
