package com.vivo.mobilead.antifraud.identifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A source of the device's advertising identifier. Subclasses give it through getIdentifier() or getOaid();
 * getIdentifier(timeout) asks for it off the calling thread and gives "" when none comes in time.
 */
public abstract class IdProvider {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public String getOaid() {
        return "";
    }

    public String getIdentifier() {
        return getOaid();
    }

    public final String getIdentifier(long timeoutMs) {
        Future<String> future = EXECUTOR.submit(() -> getIdentifier());
        try {
            String id = future.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            future.cancel(true);
            return "";
        }
    }
}
