/*
 * Static-only helper set in which every method is native, so no instance is ever needed. Its
 * public calls take an Activity, a mode int, a string or nothing, and two private string helpers
 * can be used only inside the class. ooOOooo0 also takes a DialogListener through which the caller
 * can be notified.
 */
package dialog.util;

import android.app.Activity;
import android.support.util._5ligu;

import dialog.ui.listener.DialogListener;

public class DialogUtil {


    private static final String tag = null;

    static {
        _5ligu.classes2Init0(852);
    }

    public static native void ooOOooo0(final Activity activity, final DialogListener dialogListener);

    public static native boolean O0Oo0oo();

    public static native boolean O0o0o0();

    private static native boolean oOOO0OO(final String s);

    public static native boolean OOO0OOoo(final Activity activity);

    private static native String o0OO0o0(final String s);

    public static native void o0o0o0O(final int mode);

    public static native int oo0OOOO(final String s);

    public static native boolean oO0oo();

    public static native void ooOoO(final Activity activity);

    public static native boolean ooo0O0o();
}
