/*
 * Converts between parameter maps and URL query text. encodeParams URL-encodes each key and value
 * with a decoded charset name and joins them with decoded separators in the map's iteration order.
 * It then URL-encodes the whole joined string once more. decodeParams takes the part of a URL
 * after a decoded pattern, splits it into an insertion-ordered map, and reports failure by logging
 * and returning null.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public final class UrlCodec {
    /**
     * Null or empty keys and values skip encoding and are appended as they are, so a null value
     * appears as the text null. The last pair gets no trailing separator. Because the joined text
     * is encoded again, the separators and the percent signs from the first pass are escaped a
     * second time.
     */
    public static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        List<String> keys = new ArrayList<>(params.keySet());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, StringDecoder.decode(new byte[0], 151));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, StringDecryptor.decrypt(new byte[0], 223));
            }
            if (i == keys.size() - 1) {
                builder.append(key).append(StringDecoder.decode(new byte[0], 14)).append(value);
            } else {
                builder.append(key).append(StringDecryptor.decrypt(new byte[0], 186)).append(value).append(StringDecoder.decode(new byte[0], 128));
            }
        }
        return URLEncoder.encode(builder.toString(), StringDecoder.decode(new byte[0], 102));
    }

    // Returns null when the query part is malformed or has a repeated key.
    public static Map<String, String> decodeParams(String url) {
        String queryStr = null;
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        // Splitting with limit 2 keeps everything after the first match in pairs[1], so later
        // matches stay inside the query. A null or empty URL, a missing marker, or nothing after
        // it gives an empty map, not null.
        if (url.contains(StringDecoder.decode(new byte[0], 87))) {
            String[] pairs = url.split(StringDecryptor.decrypt(new byte[0], 240), 2);
            if (!(pairs == null || 2 != pairs.length)) {
                queryStr = pairs[1];
            }
        }
        if (TextUtils.isEmpty(queryStr)) {
            return params;
        }
        Scanner scanner = null;
        try {
            scanner = new Scanner(queryStr);
            scanner.useDelimiter(StringDecryptor.decrypt(new byte[0], 185));
            while (scanner.hasNext()) {
                // Limit 2 splits each token only at its first separator; a token without one
                // becomes a key with an empty value.
                String[] pair = scanner.next().split(StringDecoder.decode(new byte[0], 152), 2);
                if (pair.length > 2) {
                    throw new SecBoxCipherException(StringDecryptor.decrypt(new byte[0], 171), -1000);
                }
                String key = pair[0];
                String value = pair.length == 1 ? "" : pair[1];
                // A repeated key throws, and the catch below turns that into a null result, so
                // callers must treat null as a rejected query, distinct from an empty map.
                if (params.containsKey(key)) {
                    throw new SecBoxCipherException(StringDecoder.decode(new byte[0], 26), -1000);
                }
                params.put(key, value);
            }
            if (scanner != null) {
                scanner.close();
            }
            return params;
        } catch (Exception e) {
            LogHelper.error(StringDecryptor.decrypt(new byte[0], 98), new StringBuilder(StringDecryptor.decrypt(new byte[0], 89)).append(e.getMessage()).toString());
            params = null;
            if (scanner != null) {
                scanner.close();
                return params;
            }
            return params;
        } catch (Throwable th) {
            if (scanner != null) {
                scanner.close();
            }
            throw th;
        }
    }
}
