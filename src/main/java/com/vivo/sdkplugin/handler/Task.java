package com.vivo.sdkplugin.handler;

/** A task passed along the handler chain; {@link #proceed()} hands it to the next handler. */
public interface Task {
    void proceed();
}
