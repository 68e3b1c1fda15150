/*
 * A set of unrelated static helpers: a hit test and a resize for views, formatting of time values
 * as text, text cleanup, a network check, and two preference operations keyed by a string. The
 * class has no fields, so its calls share no state.
 */
package fenmenix.ui.util;

import android.content.Context;
import android.support.util._5ligu;
import android.view.View;

public class PrefsHelper {
    static {
        _5ligu.classes2Init0(519);
    }

    public static native boolean isPointInView(View view, int x, int y);

    public static native void setViewSize(View view, int width, int height);

    public static native String formatTime(long timeMillis);

    public static native String formatTimeWithLabel(long timeMillis, String timeFormat);

    public static native String stripQuotes(String src);

    public static native String normalizeText(String text);

    public static native boolean isNetworkAvailable(Context context);

    public static native void removePref(Context context, String key);

    public static native void putStringPref(Context context, String key);
}
