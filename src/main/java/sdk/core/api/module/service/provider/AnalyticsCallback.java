/*
 * Lifecycle hooks and event reports of the analytics service. The hooks receive a context,
 * activity or application, and two methods report a named event with a map of string or object
 * values.
 */
package sdk.core.api.module.service.provider;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** The analytics service: lifecycle hooks and event reports, as AnalyticsImpl implements them. */
public interface AnalyticsCallback {

    void oO0oo(Context context);

    void O0o0ooo0();

    void O0Oo0oo(Activity activity);

    void OOO0OOoo(Context context, String s, HashMap<String, String> map);

    void o0OO0o0(Activity activity);

    void o0o0o0O(Application application, Context context);

    void oOOO0OO(Activity activity);

    void ooo0O0o(String s, HashMap<String, Object> map);

    void oo0OOOO(Application application);
}
