package com.vivo.unionsdk.cmd;

import android.content.Context;

/** App types of the packages registered with the service side; none register within the SDK. */
public class CommandServer {
    private static volatile CommandServer instance;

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

    /** The package's app type; -1 (not registered). */
    public int getAppType(String pkg) {
        return -1;
    }
}
