package app.config;

import pay.order.OrderParams;
import pay.order.PayRequest;

/** Callback types of the pay channels' consume and progress steps. */
public class ShareManager {

    public interface ResultCallback {
        void onResult(PayRequest payRequest, OrderParams orderParams);
    }

    public interface ProgressCallback {
        void onProgress(ConfigData configData);
    }
}
