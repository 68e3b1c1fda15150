/*
 * Turns client-load and plugin-install outcomes into report events. Each event is a fixed event
 * name followed by values converted to strings and handed to ReportHelper.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.ReportHelper;

/** Reports how the client loading and plugin installs went. */
public class StabilityReporter {

    /** Times (ms) of one start-up: loading the client, init, and the init callback. */
    public static class LoadStats {
        public long clientLoadTime;
        public long callbackTime;
        public long initTime;

        @Override
        public String toString() {
            return "LoadStats{clientLoadTime=" + clientLoadTime + ", callbackTime=" + callbackTime + ", initTime="
                    + initTime + "}";
        }
    }

    /**
     * stats is dereferenced, so it must not be null.
     */
    public static void report(Context context, int status, LoadStats stats) {
        // Only clientLoadTime and initTime are sent; callbackTime appears only in toString.
        ReportHelper.reportWithParams(context, "client_load", String.valueOf(status),
                String.valueOf(stats.clientLoadTime), String.valueOf(stats.initTime));
    }

    public static void report(Context context, int status, String name, int type) {
        // The plugin name is passed as is; status and type are converted to strings.
        ReportHelper.reportWithParams(context, "plugin_load", String.valueOf(status), name, String.valueOf(type));
    }

    public static void reportInstallStart(Context context, String version) {
        ReportHelper.reportWithParams(context, "plugin_install_start", version);
    }

    /**
     * Sends status and result as strings together with the version string.
     */
    public static void reportInstallResult(Context context, int status, int result, String version) {
        ReportHelper.reportWithParams(context, "plugin_install_result", String.valueOf(status),
                String.valueOf(result), version);
    }
}
