package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Runs the hook class the init data names (a Runnable), then the task that goes on with init. */
public class HookInstaller {

    public static void install(Context context, String hookClass, SafetyTask next) {
        if (!TextUtils.isEmpty(hookClass)) {
            try {
                Object hook = Class.forName(hookClass).newInstance();
                if (hook instanceof Runnable) {
                    ((Runnable) hook).run();
                }
            } catch (Exception e) {
                LOG.e("HookInstaller", "hook " + hookClass + " not installed", e);
            }
        }
        ThreadUtils.runOnUiThread(next);
    }
}
