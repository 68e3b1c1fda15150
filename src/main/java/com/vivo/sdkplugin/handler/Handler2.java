package com.vivo.sdkplugin.handler;

/** One link of the authentication chain: proceeds with the task or ends it. */
public interface Handler2 {
    void handle(Task task);
}
