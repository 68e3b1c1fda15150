package sdk.bridge.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The SDK core: holds the application context and tracks the activities, the current (resumed)
 * one and the last one started.
 */
public class SdkCore implements Application.ActivityLifecycleCallbacks {

    private static SdkCore instance;

    private Application application;
    private WeakReference<Activity> current = new WeakReference<>(null);
    private WeakReference<Activity> last = new WeakReference<>(null);

    /** Creates the core for the running application, which the core then tracks the activities of. */
    public static synchronized SdkCore init(Application application) {
        if (instance == null) {
            instance = new SdkCore(application);
        }
        return instance;
    }

    public static synchronized SdkCore getInstance() {
        return init(null);
    }

    private SdkCore(Application application) {
        this.application = application;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public Context getContext() {
        return application;
    }

    public Context sharedCache() {
        return application;
    }

    /** The resumed activity, else the last one started. */
    public Activity getActivity() {
        Activity activity = current.get();
        return activity != null ? activity : last.get();
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    public Activity getLastActivity() {
        return last.get();
    }

    public Activity pairListeners() {
        return getActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        last = new WeakReference<>(activity);
    }

    /** Also told by the framework when the activity's own onCreate does not call through. */
    @Override
    public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
        onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        last = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (last.get() == activity) {
            last = new WeakReference<>(null);
        }
    }
}
