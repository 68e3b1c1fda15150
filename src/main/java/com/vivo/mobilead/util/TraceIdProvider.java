package com.vivo.mobilead.util;

import java.util.UUID;

/**
 * Gives each ad request a trace id: the ad type and a random part.
 */
public class TraceIdProvider {
    private static final TraceIdProvider INSTANCE = new TraceIdProvider();

    public static TraceIdProvider getInstance() {
        return INSTANCE;
    }

    public String getTraceId(int adType) {
        return adType + "-" + UUID.randomUUID().toString().replace("-", "");
    }
}
