package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the SDK shown inside a host activity: the host forwards its lifecycle here, and the page
 * reads its parameters from {@link #params}.
 */
public abstract class BaseActivity {
    public final Activity activity;
    public final Map<String, String> params;
    public final String packageName;

    public BaseActivity(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params == null ? new HashMap<String, String>() : params;
        this.packageName = activity.getPackageName();
    }

    /** 0 for a full page, another value for a dialog page. */
    public int getDialogType() {
        return 0;
    }

    public void onCreate() {
        showDialog();
    }

    public void showDialog() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** True when the page keeps the back key for itself. */
    public boolean interceptBackPress() {
        return false;
    }

    /** Handles the back key; closes the page unless it intercepts the key. */
    public boolean onBackPressed() {
        if (!interceptBackPress()) {
            close();
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void forcePortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onCloseDialog() {
    }

    public void close() {
        onCloseDialog();
        activity.finish();
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public Context getContext() {
        return activity;
    }
}
