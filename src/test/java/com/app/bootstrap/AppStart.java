package com.app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program's start (README): runs it under Robolectric as Android would, the manifest's
 * Application first, then the launcher activity through create, start and resume. Prints each step
 * it reached and, where one stops, the error that stopped it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " created");
        Intent launch = launchIntent(app);
        String name = launch.getComponent().getClassName();
        ActivityController<? extends Activity> controller = null;
        String step = "create";
        try {
            controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch);
            controller.create();
            System.out.println("launcher " + name + ": create done");
            step = "start";
            controller.start();
            System.out.println("launcher " + name + ": start done");
            step = "resume";
            controller.resume();
            System.out.println("launcher " + name + ": resume done");
        } catch (Throwable error) {
            System.out.println("launcher " + name + ": " + step + " stopped: " + error);
        }
    }

    static Intent launchIntent(Application app) {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }
}
