/*
 * Builds an ad request for one slot at construction and runs it on call through RetryingRequest,
 * reporting the parsed AdModel or the request error to an optional callback.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.parser.AdModelParser;
import com.vivo.mobilead.util.ClickReporter;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.crypto.codec.StringDecoder;

public class RequestTask implements Callable<AdModel> {

    private HttpRequest request;

    private ResponseCallback callback;

    public RequestTask(String slotId, ResponseCallback callback) {
        this.callback = callback;
        HashMap<String, String> params = new HashMap<>();

        params.put(StringDecoder.decode(new byte[]{}, 16), slotId);

        // The time difference is read once here, so every call of this task sends the value
        // captured at construction.
        String diffTimestamp = String.valueOf(ClickReporter.getTimeDiff());
        params.put(StringDecoder.decode(new byte[]{}, 70), diffTimestamp);

        request = new HttpRequest(2, AdConstants.REQUEST_URL,
                params, null,
                new AdModelParser());
    }

    @Override
    public AdModel call() throws Exception {

        AdModel response = null;
        // Each call wraps the same HttpRequest in a new RetryingRequest.
        RetryingRequest retryingRequest = new RetryingRequest(request);

        try {
            response = (AdModel) retryingRequest.request();
            if (callback != null) {
                callback.onSuccess(response);
            }
        } catch (RequestException e) {
            if (callback != null) {
                callback.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
        }

        return response;
    }
}
