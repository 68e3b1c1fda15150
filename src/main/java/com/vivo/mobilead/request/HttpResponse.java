package com.vivo.mobilead.request;

import java.io.InputStream;
import java.util.Map;

/**
 * The body stream and headers of a successful HTTP response; inputStream and stream name the same body.
 */
public class HttpResponse {
    public final InputStream inputStream;
    public final InputStream stream;
    public final Map<String, String> headers;

    public HttpResponse(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.stream = inputStream;
        this.headers = headers;
    }
}
