package com.vivo.unionsdk.impl;

import com.vivo.unionsdk.account.LoginCallback;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Once the cookies are synced, opens the login page on the main thread. */
public class LoginStep implements LoginCallback {
    public final LoginTask loginTask;

    public LoginStep(LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onFinished() {
        ThreadUtils.runOnUiThread(new LoginUiTask(this));
    }
}
