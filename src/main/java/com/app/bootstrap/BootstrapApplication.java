/*
 * Declares the application entry type on top of PayItem: its lifecycle hooks, pay type lookup and
 * module setup are all native methods, and a nested Runnable has a native run body.
 */
package com.app.bootstrap;

import android.app.Application;
import android.content.Context;
import android.support.util._5ligu;

import com.plugin.pay.app.PayItem;

public class BootstrapApplication extends PayItem {

    static {
        _5ligu.classes2Init0(773);
    }

    @Override
    public native void onCreate(Application app);
    @Override
    public native int getPayType();
    @Override
    public native void attachBaseContext(Application app, Context base);
    public final native void initModules();

    public static class InitTask implements Runnable {
        static {
            _5ligu.classes2Init0(622);
        }

        /**
         * The constructor takes the application but stores nothing, so the task holds no reference
         * to it.
         */
        public InitTask(BootstrapApplication application) {}

        @Override
        public native void run();
    }
}
