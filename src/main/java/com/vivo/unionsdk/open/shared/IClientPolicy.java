package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/** Creates the SDK clients: the degrade (web-mode) client and the client for the given channel. */
public interface IClientPolicy {
    ISdkClient createDegradeClient(Context context);

    ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int channel);
}
