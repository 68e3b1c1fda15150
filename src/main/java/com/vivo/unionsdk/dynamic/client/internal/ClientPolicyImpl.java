package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.activity.monitor.ActivityMonitor;
import com.vivo.unionsdk.impl.DefaultSdkClient;
import com.vivo.unionsdk.impl.UnionSdkImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;

/**
 * The built-in client policy: the client over the service app when the named service app is
 * installed, else the web-mode client.
 */
public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new UnionSdkImpl();
    }

    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int channel) {
        ActivityMonitor.getInstance().init(context, activities);
        if (Helpers.getAppVersionCode(context, name) >= 0) {
            return new DefaultSdkClient();
        }
        return new UnionSdkImpl();
    }
}
