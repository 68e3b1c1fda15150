package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Opens a service-app page of the given jump type (login, pay, recharge, ...) with its parameters. */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> values) {
        setParams(values);
        put("jumpType", jumpType);
        if (activity != null) {
            put("pkgName", activity.getPackageName());
        }
    }
}
