/*
 * Shows a one-button alert dialog with a title and message over the held activity.
 */
package com.customize.views;

import android.app.Activity;
import android.app.AlertDialog;

/** Shows a tip dialog over an activity. */
public class TipHelper {

    private final Activity activity;

    public TipHelper(Activity activity) {
        this.activity = activity;
    }

    public void showTip(String title, String message) {
        // A finishing activity cannot host a new dialog window, so the tip is then dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
