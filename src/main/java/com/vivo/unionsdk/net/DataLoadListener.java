/*
 * Receives a load's outcome: an error on failure, or parsed data on success.
 */
package com.vivo.unionsdk.net;

public interface DataLoadListener {
    void onDataLoadFailed(DataLoadError error);

    void onDataLoadSucceeded(LoadedData data);
}
