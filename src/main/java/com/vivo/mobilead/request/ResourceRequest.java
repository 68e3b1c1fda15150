/*
 * HTTP request whose parse step records a content length and saves the response stream into the
 * cache3 DiskCache under the request URL. Parsing runs under one static lock, so responses from
 * all instances are handled one at a time. The caller gets back only the length.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.cache3.DiskCache;

public class ResourceRequest extends AdRequest<ResourceRequest.ResponseInfo> {

    private static byte[] EMPTY_LOCK = new byte[0];
    private String url2;

    public ResourceRequest(String url, RequestConfig config){
        super(1, url, config);
        this.url2= url;
    }

    @Override
    public ResponseInfo parseResponse(HttpResponse httpResponse) {
        synchronized (EMPTY_LOCK){
            ResponseInfo responseInfo = new ResponseInfo();
            try {
                if(httpResponse != null){
                    InputStream stream = httpResponse.stream;
                    if(stream != null){
                        // available() reports the bytes readable without blocking, which can be
                        // fewer than the full body, and a result of zero triggers the header
                        // fallback.
                        responseInfo.contentLength = stream.available();
                    }
                }
            }catch (IOException ignored){}
            try {
                // A missing, empty or non-numeric header leaves the length at 0, while a value of
                // "2048" gives 2048.
                if(responseInfo.contentLength == 0){
                    if(httpResponse != null && httpResponse.headers != null && httpResponse.headers.containsKey(StringDecoder.decode(new byte[]{}, 184))){
                        String contentLength = httpResponse.headers.get(StringDecoder.decode(new byte[]{}, 159));
                        if (!TextUtils.isEmpty(contentLength)) {
                            responseInfo.contentLength = Long.parseLong(contentLength);
                        }
                    }
                }
            }catch (Exception ignored){}
            //内部缓存
            if(httpResponse != null && httpResponse.stream != null){
                // Runs after the length reads, so available() sees the stream before anything
                // consumes it.
                DiskCache.getInstance().saveToPathCache(url2, httpResponse.stream);
            }
            return responseInfo;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * contentLength stays 0 when neither the stream nor the header gives a value.
     */
    public static class ResponseInfo{
        public long contentLength;
    }
}
