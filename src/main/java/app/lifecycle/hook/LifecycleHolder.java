package app.lifecycle.hook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.util._5ligu;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleHolder {

    public LifecycleRegistry registry;

    static {
        _5ligu.classes2Init0(783);
    }

    public LifecycleHolder(LifecycleOwner lifecycleOwner) {
        // The registry is bound to the owner passed here. It is public and non-final, so it can be
        // replaced after construction.
        registry = new LifecycleRegistry(lifecycleOwner);
    }


    public native Lifecycle oO0oo();

    public native void oOOO0OO(Bundle bundle, Activity activity);

    public native void O0Oo0oo(Activity activity);

    public native void OOO0OOoo(Activity activity);

    public native void ooOoO(Activity activity, int requestCode, int resultCode, Intent data);

    public native void o0OO0o0(Activity activity, Intent intent);

    /**
     * Final, so subclasses cannot override this entry point.
     */
    public final native void O0o0ooo0(Intent intent);

    public native void o0o0o0O(boolean isUserVisible);

    public native void O0o0o0();

    public native void oo0OOOO();

    public native void ooOOooo0();

    public native void ooo0O0o();


}
