/*
 * Sends the SDK's commands to the service app through an AIDL proxy and runs the service app's
 * commands through handler factories kept per code. The singleton keeps a code-to-factory map (the
 * two pay handlers are registered in the constructor), the application context from init, and the
 * current ConnectTask from onInvokerChanged. Outgoing commands use the proxy only when the task is
 * a PluginServiceClient. Incoming commands get a fresh callback that runs on the main thread with
 * the stored context, which is null until init has run.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.command.PayCommand;
import com.vivo.sdkplugin.command.PayStatusCommand;
import com.vivo.unionsdk.connect.ConnectTask;
import com.vivo.unionsdk.connect.PluginServiceClient;
import com.vivo.unionsdk.utils.LOG;

import java.util.concurrent.Callable;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's side of the command bus: sends commands to the service app over the current connection,
 * and runs the service app's commands through the {@link Callback} registered for their code.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    /**
     * Passed as the version argument on every doCommand call.
     */
    private static final int SDK_VERSION = 4771;
    private static final CommandClient INSTANCE = new CommandClient();

    /**
     * Factories rather than instances, so each incoming command gets its own Callback; guarded by
     * this object's lock.
     */
    private final Map<Integer, Callable<Callback>> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private ConnectTask invoker;

    private CommandClient() {
        register(50203, new Callable<Callback>() {
            @Override
            public Callback call() {
                return new PayCommand();
            }
        });
        register(50202, new Callable<Callback>() {
            @Override
            public Callback call() {
                return new PayStatusCommand();
            }
        });
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    /**
     * Registering a code again replaces the earlier factory.
     */
    public synchronized void register(int code, Callable<Callback> factory) {
        callbacks.put(code, factory);
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void onInvokerChanged(ConnectTask task) {
        this.invoker = task;
    }

    /**
     * Null when no task is set, when the task is another kind such as LegacyConnectTask, or when
     * the proxy itself is null.
     */
    private ExecuteServiceAIDL service() {
        return invoker instanceof PluginServiceClient ? ((PluginServiceClient) invoker).getServiceProxy() : null;
    }

    public void sendCommandToServer(String pkg, BaseCommand command) {
        ExecuteServiceAIDL service = service();
        if (service != null) {
            try {
                service.doCommand(command.getCommandKey(), command.getJsonArg(), pkg, SDK_VERSION);
                // Returning here means the fallback below runs only when there was no proxy or the
                // call threw.
                return;
            } catch (Exception e) {
                LOG.e(TAG, "send failed: " + command, e);
            }
        }
        if (invoker instanceof PluginServiceClient) {
            // not connected (yet): connect again and send it once the service is bound
            ((PluginServiceClient) invoker).sendCommand(command);
        } else {
            LOG.w(TAG, "no service connection, dropped: " + command);
        }
    }

    /** Runs a command of the service app through the callback registered for its code. */
    public void onReceiveServerCommand(int code, String json, final boolean isServiceCallAlive) {
        Callable<Callback> factory;
        // Read under the same lock that register writes under.
        synchronized (this) {
            factory = callbacks.get(code);
        }
        if (factory == null) {
            LOG.w(TAG, "no handler for command " + code);
            return;
        }
        final Callback callback;
        try {
            // If the factory throws, the error is logged and the command is dropped.
            callback = factory.call();
        } catch (Exception e) {
            LOG.e(TAG, "handler of " + code + " failed", e);
            return;
        }
        // Parameters are set before the post, so the main-thread run sees a filled callback.
        callback.setParams(json);
        // doExec always runs on the main looper, whichever thread delivered the command.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.doExec(context, isServiceCallAlive);
            }
        });
    }

    /** Whether the connected service app has the named ability; false without a connection. */
    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        if (service == null) {
            return false;
        }
        try {
            // The two extra arguments are passed as null.
            return service.checkApkAbility(ability, null, null);
        } catch (Exception e) {
            LOG.e(TAG, "ability check failed", e);
            return false;
        }
    }
}
