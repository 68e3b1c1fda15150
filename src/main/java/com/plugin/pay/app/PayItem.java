package com.plugin.pay.app;

import android.app.Application;
import android.content.Context;

/**
 * Base of an application-lifecycle plugin: the host Application creates one and forwards its own
 * attachBaseContext and onCreate to it.
 */
public abstract class PayItem {

    public void attachBaseContext(Application app, Context base) {}

    public void onCreate(Application app) {}

    public int getPayType() {
        return 0;
    }
}
