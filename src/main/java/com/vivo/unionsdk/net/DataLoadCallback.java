package com.vivo.unionsdk.net;

import java.io.InputStream;

/** A listener that takes the raw response stream (a download) instead of parsed data. */
public abstract class DataLoadCallback implements DataLoadListener {

    public abstract void onDataLoaded(InputStream inputStream);

    public void handleStream(InputStream inputStream) {
        onDataLoaded(inputStream);
    }

    @Override
    public void onDataLoadSucceeded(LoadedData data) {
    }
}
