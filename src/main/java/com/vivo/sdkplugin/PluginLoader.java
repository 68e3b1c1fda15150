/*
 * Runs one authentication as a chain of handlers. start resets the position and calls proceed,
 * which hands this object to the next handler; handlers read the stored credentials through the
 * getters. A handler that never calls proceed ends the chain there, and a proceed past the last
 * handler tells AuthManager that verification succeeded.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.handler.AuthGate;
import com.vivo.sdkplugin.handler.AuthHandler;
import com.vivo.sdkplugin.handler.ParamValidator;
import com.vivo.sdkplugin.handler.Task;
import com.vivo.sdkplugin.handler.VerifyHandler;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.Arrays;
import java.util.List;

/**
 * One partner authentication: runs the handler chain (parameters, service-app gate, verify) and
 * reports verify-ok once every handler proceeded.
 */
public class PluginLoader implements Task {
    private final AuthenticCallback callback;
    private final Activity activity;
    private final String appId;
    private final String accessKey;
    private final String token;
    private final String secret;
    private final List<AuthHandler> handlers;
    /**
     * Position of the next handler to run; start sets it back to 0, so an instance can be run
     * again.
     */
    private int index;

    private PluginLoader(AuthenticCallback callback, Activity activity, String appId, String accessKey,
            String token, String secret) {
        this.callback = callback;
        this.activity = activity;
        this.appId = appId;
        this.accessKey = accessKey;
        this.token = token;
        this.secret = secret;
        // The order is fixed: parameter check, then the gate, then verify.
        this.handlers = Arrays.<AuthHandler>asList(new ParamValidator(), new AuthGate(), new VerifyHandler());
    }

    public static PluginLoader create(AuthenticCallback callback, Activity activity, String appId, String accessKey,
            String token, String secret) {
        return new PluginLoader(callback, activity, appId, accessKey, token, secret);
    }

    public void start() {
        index = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (index < handlers.size()) {
            // The index moves on before handle runs, so a handler that calls proceed from inside
            // handle reaches the next handler, not itself again.
            handlers.get(index++).handle(this);
        } else {
            AuthManager.getInstance().onVerifyOk();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public AuthenticCallback getCallback() {
        return callback;
    }
}
