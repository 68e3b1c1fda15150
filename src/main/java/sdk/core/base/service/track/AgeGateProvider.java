package sdk.core.base.service.track;

import android.content.Context;

import sdk.bridge.core.SdkCore;

/** Gives the context the privacy screen's age dialog is shown in: the current activity. */
public class AgeGateProvider {

    private static final AgeGateProvider INSTANCE = new AgeGateProvider();

    public static AgeGateProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return SdkCore.getInstance().getActivity();
    }
}
