/*
 * Stands in for the service app behind PluginServiceClient. It is a Binder stub of
 * ExecuteServiceAIDL that records each doCommand call as its key followed by its JSON, keeps the
 * last registered IClient and answers checkApkAbility with a flag the tests set. connect hands the
 * stub to a new PluginServiceClient through that client's private service connection, as a bound
 * service would. It then makes that client CommandClient's invoker, so commands sent through
 * CommandClient land in the commands list.
 */
package com.vivo.unionsdk.cmd;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.connect.PluginServiceClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Test double of the vendor's service app: records commands, answers ability checks as configured. */
public class FakeServiceApp extends ExecuteServiceAIDL.Stub {
    /**
     * Holds the commands in arrival order, each as the key with its JSON appended and no
     * separator, which is why the tests match them with startsWith and contains.
     */
    public final List<String> commands = new ArrayList<>();
    /**
     * Starts false and is read on every checkApkAbility call, so a test can change it at any time
     * before the check.
     */
    public boolean hasAbility;
    public IClient client;

    /** Connects a service client to this fake (as a bound service would) and makes it the command bus's invoker. */
    public static FakeServiceApp connect(Context context) throws Exception {
        FakeServiceApp service = new FakeServiceApp();
        PluginServiceClient client = new PluginServiceClient(context, "key", 1, 700, state -> {
        });
        // The connection field is private, so reflection reaches it by the name
        // "serviceConnection", and calling onServiceConnected directly takes the place of a real
        // bind.
        Field field = PluginServiceClient.class.getDeclaredField("serviceConnection");
        field.setAccessible(true);
        ((ServiceConnection) field.get(client)).onServiceConnected(new ComponentName("svc", "svc.Service"),
                (IBinder) service);
        CommandClient.getInstance().init(context);
        // From here on, commands sent through CommandClient go to this client and so to the fake.
        CommandClient.getInstance().onInvokerChanged(client);
        return service;
    }

    @Override
    public void registerCallBack(String pkg, IAccountCallBack a, IPayAndRechargeCallBack p, int orientation,
            ISinglePayCallBack s) {
    }

    @Override
    public void registerClient(IClient client, String pkg, int callerId, int callerType, int sdkVersion) {
        this.client = client;
    }

    @Override
    public void registerProcessDeath(IBinder token, String pkg) {
    }

    @Override
    public void doCommand(String key, String json, String pkg, int sdkVersion) {
        commands.add(key + json);
    }

    @Override
    public boolean checkApkAbility(String pkg, String arg1, String arg2) {
        return hasAbility;
    }
}
