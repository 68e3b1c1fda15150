package app.sdk.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util._5ligu;

import com.razerdp.annotations.modules.ServiceImpl;

import app.bridge.callback.ServiceContract;

@ServiceImpl
public class SdkServiceImpl implements ServiceContract {

    static {
        // Runs before any override below can be entered, because creating an instance first
        // initializes the class.
        _5ligu.classes2Init0(483);
    }

    /**
     * Every ServiceContract method is native, so this class keeps no Java-side state.
     */
    @Override
    public native void o0o0o0O(Application application, Context context);

    @Override
    public native void oo0OOOO(Application application);

    @Override
    public native void oO0oo(Context context);

    @Override
    public native void O0Oo0oo(Activity activity);

    @Override
    public native void o0OO0o0(Activity activity);

    @Override
    public native void oOOO0OO(Activity activity);

    @Override
    public native void O0o0ooo0();
}
