/*
 * Receives channel information read by the vivo union SDK through ChannelInfoCallback; its only
 * handler is native and the instance holds no fields.
 */
package com.belralio.vivo.impl;

import android.support.util._5ligu;

import com.vivo.unionsdk.open.ChannelInfoCallback;

public class ChannelCallback implements ChannelInfoCallback {

    static {
        _5ligu.classes2Init0(894);
    }

    // the manager is not kept
    public ChannelCallback(VivoPayManager manager) {}

    @Override
    public native void onReadResult(String str);

}
