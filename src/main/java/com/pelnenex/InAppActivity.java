package com.pelnenex;

import android.app.Activity;
import android.os.Bundle;
import android.support.util._5ligu;

import com.android.hgj.zza.IInApp;

public class InAppActivity extends Activity implements IInApp {
    
    public boolean enabled = true;

    static {
        _5ligu.classes2Init0(909);
    }

    public final native void oO0oo(Activity base);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onResume();
}
