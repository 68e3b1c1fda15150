package com.vivo.unionsdk.impl;

import android.app.Activity;

import com.vivo.unionsdk.account.CookieSync;
import com.vivo.unionsdk.utils.SafetyTask;

/** The web-mode login, on a worker thread: restores the saved account cookies, then opens the login page. */
public class LoginTask extends SafetyTask {
    public final UnionSdkImpl client;
    public final Activity activity;

    public LoginTask(UnionSdkImpl client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        CookieSync.getInstance(activity).syncCookies(new LoginStep(this));
    }
}
