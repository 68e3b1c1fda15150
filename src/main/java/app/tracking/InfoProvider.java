/*
 * A shared static InfoProvider, returned by the static oO0oo, whose ooOoO method builds and
 * returns a JSONObject.
 */
package app.tracking;

import android.support.util._5ligu;

import org.json.JSONObject;

public class InfoProvider {
    public static InfoProvider instance;

    static {
        _5ligu.classes2Init0(435);
    }

    public static native InfoProvider oO0oo();

    public native JSONObject ooOoO();
}
