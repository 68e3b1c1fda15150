package com.app.bootstrap;

import android.app.Application;
import android.content.Context;

import sdk.bridge.core.SdkCore;

/** The manifest's Application: hosts {@link BootstrapApplication} and forwards its start to it. */
public class HostApplication extends Application {

    private final BootstrapApplication bootstrap = new BootstrapApplication();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        bootstrap.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkCore.init(this);
        bootstrap.onCreate(this);
    }
}
