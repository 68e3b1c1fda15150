// Stand-in for the ad engine's logger (outside ad SDK): writes to logcat.
package ad.sdk.core.internal.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "AdSdk";

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
