/*
 * Signs an HTTP request by joining the upper-cased method, the URL path and a canonical query
 * string, then passing that text to SignatureUtils.sign. buildQuery sorts parameters by name,
 * URL-encodes non-empty values and appends a fixed suffix; the class keeps no state.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

/**
 * 请求签名器
 */
public class RequestSigner {

    /**
     * 请求签名
     *
     * @param method GET/POST
     * @param uri    请求的完整URL
     * @param params 请求参数
     * @return 签名
     * @throws Exception 签名异常
     */
    public static String sign(String method, String uri, Map<String, String> params) throws Exception {
        // A malformed uri throws MalformedURLException out of sign; only the URL path enters the
        // signed text, so the host and any query part are not signed.
        URL url = new URL(uri);
        String path = StringDecoder.decode(new byte[]{}, 249) + url.getPath();
        LogUtil.log(StringDecoder.decode(new byte[]{}, 4), path);

        // For method "get" and path "/a" the text begins "GET\r/a\r", then the query; a null
        // method throws NullPointerException.
        String plainText = method.toUpperCase()
                + "\r" + url.getPath() + "\r" + buildQuery(params);

        return SignatureUtils.sign(plainText);
    }

    /**
     * 构造查询语句，查询语句参数按参数名排序，非空参数值进行URL encode
     *
     * @param params 请求参数
     * @return 查询语句
     * @throws Exception 构造语句异常
     */
    private static String buildQuery(Map<String, String> params) throws Exception {
        // TreeMap orders keys in natural String order, so keys b and a are emitted as a then b; a
        // null key throws NullPointerException.
        SortedMap<String, String> sortedParams = new TreeMap<>();
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null or empty values are stored unencoded.
                String value = TextUtils.isEmpty(entry.getValue()) ? entry.getValue() : URLEncoder.encode(entry.getValue(), StringDecryptor.decode(new byte[]{}, 175));
                sortedParams.put(entry.getKey(), value);
            }
            for (Map.Entry<String, String> param : sortedParams.entrySet()) {
                if (builder.length() > 0) {
                    builder.append(StringDecoder.decode(new byte[]{}, 15));
                }
                builder.append(param.getKey());
                builder.append(StringDecryptor.decode(new byte[]{}, 99));
                builder.append(param.getValue());
            }

            // Appended even for an empty map, which then yields only this suffix.
            builder.append(StringDecoder.decode(new byte[]{}, 210)).append(StringDecoder.decode(new byte[]{}, 217)).append(StringDecoder.decode(new byte[]{}, 65)).append(StringDecryptor.decode(new byte[]{}, 127));
        } catch (UnsupportedEncodingException e) {
            throw new Exception(e);
        }
        return builder.toString();
    }
}
