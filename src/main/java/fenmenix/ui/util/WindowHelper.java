/*
 * Static window helpers built around one shared WindowManager field. Because that field is public
 * and static, it stays null until some code assigns it.
 */
package fenmenix.ui.util;

import android.support.util._5ligu;
import android.view.View;
import android.view.WindowManager;

public class WindowHelper {
    static {
        _5ligu.classes2Init0(365);
    }

    public static WindowManager windowManager;

    /**
     * Returns null while windowManager has not been assigned.
     */
    public static WindowManager getWindowManager() {
        return windowManager;
    }

    public static native void removeView(View view);

    public static native void setViewAlpha(View view, int alpha);
}
