package com.vivo.unionsdk.module.loader;

import android.content.Context;

/** A module named in the init data, started once the SDK is set up. */
public interface Module {
    void start(Context context);
}
