package com.pelnenex;

import android.support.util._5ligu;

import ad.mediation.agent.AdItem;
import app.ad.mediation.agent.AdLoader;
import app.ad.mediation.agent.OpenInfo;
import app.ad.mediation.agent.OpenStatus;

public class InAppCallback implements AdLoader.Listener {
    
    public final InAppActivity owner;
    public final int index;

    static {
        _5ligu.classes2Init0(851);
    }

    public InAppCallback(InAppActivity owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public native void onClicked(AdItem slot);

    @Override
    public native void onNativeLoaded(AdItem slot);

    @Override
    public native void onOpenResult(AdItem slot, OpenStatus status, OpenInfo info);

    @Override
    public native void onStatusChanged(AdItem slot, int status);
}
