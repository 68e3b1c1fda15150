package com.vivo.mobilead.antifraud.net;

import android.text.TextUtils;

import com.vivo.mobilead.antifraud.codec.ReportCodec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Posts a body to the anti-fraud server and hands the answer to a callback, which decides on another attempt.
 * Failure codes: {@link #NO_NETWORK}, {@link #TIMEOUT}, {@link #HTTP_ERROR}, {@link #EMPTY_RESPONSE}.
 */
public final class HttpClient {
    public static final int NO_NETWORK = 0;
    public static final int TIMEOUT = 1;
    public static final int HTTP_ERROR = 2;
    public static final int EMPTY_RESPONSE = 3;

    private static final int TIMEOUT_MILLIS = 10000;

    private RequestParams params;

    public HttpClient withParams(RequestParams params) {
        this.params = params;
        return this;
    }

    /**
     * @param url the endpoint; the module's own server address is not in the source, so null fails as no network
     */
    public void post(byte[] body, boolean compressed, String url, Callback<?> callback) {
        Request request = new Request();
        request.body = body;
        request.compressed = compressed;
        request.endpoint = url == null || params == null ? url : params.appendTo(url);
        request.maxAttempts = callback.maxAttempts;
        callback.request = request;
        boolean again;
        do {
            again = send(request, callback);
        } while (again && !request.canceled);
    }

    /** one attempt; true when the callback asks for another */
    private static boolean send(Request request, Callback<?> callback) {
        if (TextUtils.isEmpty(request.endpoint)) {
            return !callback.onFailure("", NO_NETWORK);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.endpoint).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (request.compressed) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request.compressed ? ReportCodec.gzip(request.body) : request.body);
            } finally {
                ReportCodec.closeQuietly(out);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return !callback.onFailure("", HTTP_ERROR);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try {
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
            } finally {
                ReportCodec.closeQuietly(in);
            }
            String response = buffer.toString("UTF-8");
            if (TextUtils.isEmpty(response)) {
                return !callback.onFailure(response, EMPTY_RESPONSE);
            }
            int attempt = request.attempt;
            callback.onSuccess(response);
            return request.attempt != attempt;
        } catch (SocketTimeoutException e) {
            return !callback.onFailure(e.toString(), TIMEOUT);
        } catch (Exception e) {
            return !callback.onFailure(e.toString(), NO_NETWORK);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** One request and its attempts. */
    public static final class Request {
        public byte[] body;
        public String endpoint;
        public boolean compressed;
        public int attempt;
        public int maxAttempts;
        public volatile boolean canceled;
    }

    /** The answer of a request; {@link #onFailure} tells whether the request has failed for good. */
    public abstract static class Callback<T> {
        private final boolean retry;
        private final int maxAttempts;
        public Request request;

        public Callback(boolean retry, int maxAttempts) {
            this.retry = retry;
            this.maxAttempts = maxAttempts;
        }

        /** @return true when no attempt is left, false when the request is sent again */
        public boolean onFailure(String message, int statusCode) {
            if (retry && request.attempt + 1 < request.maxAttempts) {
                request.attempt++;
                return false;
            }
            return true;
        }

        public abstract void onSuccess(String responseBody);
    }
}
