package com.vivo.mobilead.antifraud.report.failure;

import java.util.ArrayList;
import java.util.List;

/** Requests that failed after their last attempt: body and endpoint, kept for a later upload. */
public final class FailedRequestStore {
    private static final FailedRequestStore INSTANCE = new FailedRequestStore();

    private final List<String[]> requests = new ArrayList<>();

    private FailedRequestStore() {
    }

    public static FailedRequestStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(String body, String endpoint) {
        requests.add(new String[]{body, endpoint});
    }
}
