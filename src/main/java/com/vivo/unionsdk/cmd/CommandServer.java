package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The app types of the packages that registered with this side, by package. */
public class CommandServer {
    private static volatile CommandServer instance;
    private final Map<String, Integer> appTypes = new HashMap<>();

    private CommandServer() {
    }

    public static CommandServer getInstance(Context context) {
        if (instance == null) {
            synchronized (CommandServer.class) {
                if (instance == null) {
                    instance = new CommandServer();
                }
            }
        }
        return instance;
    }

    public synchronized void setAppType(String pkg, int appType) {
        appTypes.put(pkg, appType);
    }

    /** The package's app type, or -1 when it never registered. */
    public synchronized int getAppType(String pkg) {
        Integer type = appTypes.get(pkg);
        return type == null ? -1 : type;
    }
}
