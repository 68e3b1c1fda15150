/*
 * Implements RequestParams with three native callbacks, taking nothing, an int, and three strings,
 * and keeps the VivoPayManager in a final field they can reach.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

import sdk.core.common.analytics.event.callback.request.RequestParams;

public class LoginCallback implements RequestParams {

    static {
        _5ligu.classes2Init0(936);
    }

    @Override
    public native void ooOOooo0();


    @Override
    public native void oO0oo(int i);


    @Override
    public native void ooOoO(String str, String str2, String str3);

    public final VivoPayManager manager;

    public LoginCallback(VivoPayManager manager) {
        this.manager = manager;
    }
}
