package com.vivo.sdkplugin.handler;

/** One link of the authentication chain: proceeds with the task or ends it. */
public interface AuthHandler {
    void handle(Task task);
}
