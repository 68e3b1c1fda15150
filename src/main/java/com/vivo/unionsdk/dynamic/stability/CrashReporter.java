/*
 * Logs and reports the SDK's failures. register installs a process-wide uncaught-exception handler
 * that reports the failure as fatal and then passes it on to the handler that was set before.
 * report can also be called for caught failures.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.report.ReportHelper;

/** Reports the SDK's caught and uncaught failures. */
public class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();
    /**
     * Stays null until register runs; until then report only logs.
     */
    private Context context;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** Installs a handler that reports an uncaught failure before the previous handler runs. */
    public synchronized void register(Context context) {
        // Later calls return here, so only one wrapping handler is installed.
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        // The earlier handler is captured first, so it still runs after the report.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                report(throwable, true);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public void report(Throwable throwable, boolean fatal) {
        Log.e(TAG, (fatal ? "fatal: " : "caught: ") + throwable, throwable);
        // Read once into a local, so the null check and the report use the same value.
        Context ctx = context;
        if (ctx != null) {
            try {
                ReportHelper.reportWithParams(ctx, "sdk_crash", String.valueOf(fatal), String.valueOf(throwable));
            } catch (Throwable ignored) {
                // reporting must never fail the caller
            }
        }
    }
}
