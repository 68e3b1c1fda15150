package com.vivo.mobilead.request;

/**
 * Base of the ad SDK's network requests: request() runs one attempt, retryRequest(n) up to n attempts.
 */
public class BaseRequest {

    /** runs one attempt; this base has nothing to send */
    public Object request() throws RequestException {
        return null;
    }

    /** runs up to attempts attempts and gives the first result; the last failure when all fail */
    public Object retryRequest(int attempts) throws RequestException {
        RequestException last = new RequestException(40216, "");
        for (int i = 0; i < attempts; i++) {
            try {
                return request();
            } catch (RequestException e) {
                last = e;
            }
        }
        throw last;
    }
}
