/*
 * Reads device facts through Android APIs, branching on the SDK level: the app's own version code,
 * the screen size in pixels, and whether the platform is Android 7.1 or older.
 * getPhysicalScreenSize picks one of two private helpers by SDK level. It falls back to the
 * DisplayMetrics of the given context when neither helper ran. Failures do not throw: a missing
 * package yields version 0, and a missing WindowManager yields a size of 0 by 0.
 */
package app.common.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.annotation.RequiresApi;

import app.core.util.Logger;
import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class DeviceUtils {
    private static final String TAG = null;

    /**
     * Looks up the running app's own package; if NameNotFoundException still occurs, the message
     * is logged and 0 is returned.
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            long version;
            // From API 28 the full long code is read, which carries the major version in its upper
            // 32 bits; older releases expose only the int versionCode, widened to long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                version = packageInfo.getLongVersionCode();
            } else {
                version = packageInfo.versionCode;
            }
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(StringDecoder.decodeString(new byte[]{}, 44), StringDecoder.decodeString(new byte[]{}, 90) + e.getMessage());
        }
        return 0;
    }


    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        // -1 means not measured; both values stay -1 only below API 21, where neither helper is
        // called.
        int physicalScreenWidth = -1;
        int physicalScreenHeight = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Size physicalSize = getPhysicalScreenSize30(context);
            physicalScreenWidth = physicalSize.getWidth();
            physicalScreenHeight = physicalSize.getHeight();
            Logger.info(StringDecoder.decodeString(new byte[]{}, 169), StringDecryptor.decodeString(new byte[]{}, 223) + physicalSize.getWidth() + StringDecryptor.decodeString(new byte[]{}, 51) + physicalSize.getHeight());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Size physicalSize = getPhysicalScreenSize29(context);
            physicalScreenWidth = physicalSize.getWidth();
            physicalScreenHeight = physicalSize.getHeight();
            Logger.info(StringDecryptor.decodeString(new byte[]{}, 34), StringDecoder.decodeString(new byte[]{}, 153) + physicalSize.getWidth() + StringDecoder.decodeString(new byte[]{}, 121) + physicalSize.getHeight());

        }
        // Only -1 triggers the fallback, so a 0 by 0 result from a helper is returned as it is.
        // For example, on API 19 both values stay -1 and widthPixels and heightPixels from
        // DisplayMetrics are used.
        if (physicalScreenHeight == -1 || physicalScreenWidth == -1) {
            physicalScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
            physicalScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return new Pair<>(physicalScreenWidth, physicalScreenHeight);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        // getRealSize reports the full size of the default display, including areas taken by
        // system bars.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}, 56));
        if (windowManager != null) {
            Point point = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getRealSize(point);
            return new Size(point.x, point.y);
        } else {
            return new Size(0, 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}, 222));
        if (windowManager != null) {
            // Width and height come from the bounds of the current window metrics, which include
            // the areas under system bars.
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            return new Size(bounds.width(), bounds.height());
        } else {
            return new Size(0, 0);
        }
    }


    /**
     * N_MR1 is API 25, so this is true for Android 7.1 and every earlier release.
     */
    public static boolean isAndroid7OrLower() {
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1);
    }
}
