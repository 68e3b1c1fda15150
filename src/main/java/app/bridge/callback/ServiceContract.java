package app.bridge.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The SDK service's application and activity lifecycle hooks, as SdkServiceImpl implements them. */
public interface ServiceContract {

    void o0o0o0O(Application application, Context context);

    void oo0OOOO(Application application);

    void oO0oo(Context context);

    void O0Oo0oo(Activity activity);

    void o0OO0o0(Activity activity);

    void oOOO0OO(Activity activity);

    void O0o0ooo0();
}
