/*
 * Runs as a SafetyTask within the login flow: it opens an account URL on the login step's activity
 * with flag 0, then reports an event against that same activity.
 */
package com.vivo.unionsdk.impl;

import android.app.Activity;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import app.crypto.codec.StringDecryptor;

public class LoginUiTask extends SafetyTask {
  /**
   * Supplies the activity through its loginTask field; doTask reads it twice.
   */
  public final LoginStep loginStep;

  public LoginUiTask(LoginStep loginStep) {
    this.loginStep = loginStep;
  }

  @Override
  public void doTask() {
    AccountManager.getInstance().openUrl(loginStep.loginTask.activity,StringDecryptor.decryptString(new byte[]{},85),0);
    Activity activity = loginStep.loginTask.activity;
    ReportHelper.reportWithParams(activity,StringDecryptor.decryptString(new byte[]{},55));
  }
}
