/*
 * Concrete, annotated analytics callback whose nine overrides are all native and take an activity,
 * a context, an application, or an event name with a parameter map. The class declares no fields,
 * so any state lives outside it.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._5ligu;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import sdk.core.api.module.service.provider.AnalyticsCallback;

@ServiceImpl
public class AnalyticsImpl implements AnalyticsCallback {
    static {
        _5ligu.classes2Init0(718);
    }

    @Override
    public native void oO0oo(final Context context);

    @Override
    public native void O0o0ooo0();

    @Override
    public native void O0Oo0oo(final Activity activity);

    @Override
    public native void OOO0OOoo(final Context context, final String s, final HashMap<String, String> map);

    @Override
    public native void o0OO0o0(final Activity activity);

    @Override
    public native void o0o0o0O(final Application application, final Context context);

    @Override
    public native void oOOO0OO(final Activity activity);

    /**
     * Its map holds Object values, unlike the map for OOO0OOoo, which holds only strings.
     */
    @Override
    public native void ooo0O0o(final String s, final HashMap<String, Object> map);

    @Override
    public native void oo0OOOO(final Application application);
}
