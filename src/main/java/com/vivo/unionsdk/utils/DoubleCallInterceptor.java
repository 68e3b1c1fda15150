package com.vivo.unionsdk.utils;

import java.util.HashSet;
import java.util.Set;

/** Lets a guarded call through once; every later call of the same method is intercepted. */
public class DoubleCallInterceptor {
    private static final Set<String> CALLED = new HashSet<>();

    public static synchronized boolean intercept(String method) {
        return !CALLED.add(method);
    }
}
