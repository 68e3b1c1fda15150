package com.vivo.unionsdk.net;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;

/** Runs a {@link DataLoadTask} on a worker thread. */
public class DataLoader {

    public static void load(String url, HashMap<String, String> params, DataLoadListener listener, DataParser parser) {
        loadData(url, 0, params, listener, parser);
    }

    public static void loadData(String url, HashMap<String, String> params, DataLoadListener listener,
            DataParser parser) {
        loadData(url, 0, params, listener, parser);
    }

    /** @param requestType 1 for the download request, 0 for the form request */
    public static void loadData(String url, int requestType, HashMap<String, String> params,
            DataLoadListener listener, DataParser parser) {
        ThreadUtils.runOnWorkerThread(new DataLoadTask(params, requestType, url, listener, parser));
    }
}
