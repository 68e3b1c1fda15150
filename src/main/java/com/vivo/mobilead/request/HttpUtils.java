/*
 * Static helpers for building and signing ad requests. parseQuery turns a URL query or a body into
 * a key/value map, RequestSigner.sign computes a signature over such a map, and fetchAndStore,
 * sendRequest and postAndStoreResult append, return or store that signature. fillTemplate replaces
 * placeholder tokens in tracking URLs, while appendParam and urlEncode build query strings. Header
 * names, separators, placeholder tokens and charset names are produced by StringDecoder or
 * StringDecryptor at call time. Most failures are logged or printed and turned into empty or
 * unchanged results instead of being thrown.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.SourceInfo;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONObject;

public class HttpUtils extends BaseRequest {
    public static Map<String, String> flattenHeaders(Map<String, List<String>> headers) {  //每个请求头只取第一个值
        Map<String, String> results = new HashMap<String, String>();
        // A null or empty header map yields a new empty map, never null.
        if (headers == null || headers.size() == 0) {
            return results;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String name = entry.getKey();
            // A null key is skipped; HttpURLConnection header maps can carry one for the status
            // line.
            if (name != null) {
                List<String> values = entry.getValue();
                // Only the first value is kept, so each non-null name must map to a non-empty list
                // or get(0) fails.
                results.put(name, values.get(0));
            }
        }
        return results;
    }

    public static String base64Encode(String source) {
        try {
            byte[] result = Base64.encode(source.getBytes(), Base64.NO_WRAP);
            // On any failure, including a null source, an empty string is returned instead of an
            // exception.
            return new String(result, StringDecryptor.decryptString(new byte[] {},104));
        } catch (Exception e) {
            LogUtil.e(StringDecryptor.decryptString(new byte[] {},81), StringDecoder.decode(new byte[] {}, 15), e);
            return "";
        }
    }

    public static String urlEncode(String source) {
        String sourceEncode = "";
        try {
            sourceEncode = URLEncoder.encode(source, StringDecoder.decode(new byte[] {}, 14));
        } catch (Exception e) {
            LogUtil.e(StringDecoder.decode(new byte[] {}, 143), StringDecoder.decode(new byte[] {}, 6), e);
        }
        // Returns "" when encoding fails, so callers always get a non-null string.
        return sourceEncode;
    }

    public static String fetchAndStore(String url) {
        // The true flag makes parseQuery URL-decode values, so the signature covers decoded
        // values.
        HashMap<String, String> queryMap = parseQuery(url, true);
        try {
            String sign = RequestSigner.sign(StringDecoder.decode(new byte[] {}, 161), url, queryMap);
            LogUtil.d(StringDecoder.decode(new byte[] {}, 33), StringDecryptor.decryptString(new byte[] {},239) + sign);
            // The signature is URL-encoded by appendParam and appended as one more parameter; if
            // signing throws, the URL comes back unchanged.
            url = appendParam(url, StringDecryptor.decryptString(new byte[] {},89), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String extractHeaderValue(Map<String, String> headers, String key) {
        // Reads one header by a decoded name, splits it into pairs and returns the value of the
        // pair whose name matches a decoded constant.
        String cookie = headers.get(StringDecryptor.decryptString(new byte[] {},168));
        if (cookie != null) {
            String[] cookies = cookie.split(StringDecryptor.decryptString(new byte[] {},66));
            for (int i = 0; i < cookies.length; i++) {
                String cook = cookies[i].trim();
                String[] kv = cook.split(StringDecryptor.decryptString(new byte[] {},86));
                // A pair must split into exactly two parts; a value that contains the separator
                // again gives more parts and is skipped.
                if (kv.length == 2 && kv[0].equals(StringDecoder.decode(new byte[] {}, 3))) {
                    return kv[1];
                }
            }
        }
        // When the header is absent or no pair matches, the caller's key is returned unchanged as
        // the fallback.
        return key;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        try {
            // Reads in 8 KB chunks until end of stream; the input stream is not closed here.
            while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                bo.write(buffer, 0, length);
            }
        } finally {
            // ByteArrayOutputStream.flush does nothing, so the buffered bytes stay available for
            // toByteArray below.
            bo.flush();
        }
        if (bo.toByteArray() != null) {
            return bo.toByteArray();
        }
        return new byte[0];
    }

    public static void applySslSocketFactory(HttpsURLConnection connection) {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[] {}, 244));
            // Null key managers, trust managers and random source make SSLContext use the platform
            // defaults.
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // 通过HttpsURLConnection设置socket工厂
            connection.setSSLSocketFactory(sslSocketFactory);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        try {
            // Copies in 1 KB chunks; only the output is flushed and closed afterwards, so the
            // caller still owns the input.
            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } finally {
            if (null != output) {
                try {
                    output.flush();
                } catch (Exception e) {
                }
                // The output is closed even when reading or writing throws, so the caller must not
                // reuse it.
                IoUtils.closeQuietly(output);
            }
        }
    }

    public static String sendRequest(String url, boolean appendCommon, String body, boolean isJson) {
        // Query values are URL-decoded only when appendCommon is true, and body values only when
        // isJson is true, because that flag is passed as parseQuery's decode switch.
        HashMap<String, String> queryMap = parseQuery(url, appendCommon);
        HashMap<String, String> bodyMap = parseQuery(body, isJson);
        String sign = "";
        try {
            if (queryMap == null || bodyMap == null) {
                sign = RequestSigner.sign(StringDecryptor.decryptString(new byte[] {},155), url, queryMap);
            } else {
                // Body entries are merged into the query map, so the signature covers both; a body
                // key overwrites a query key of the same name.
                queryMap.putAll(bodyMap);
                sign = RequestSigner.sign(StringDecryptor.decryptString(new byte[] {},155), url, queryMap);
            }
            LogUtil.d(StringDecoder.decode(new byte[] {}, 246), StringDecoder.decode(new byte[] {}, 244) + sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "" if signing throws, so callers must handle an empty signature.
        return sign;
    }

    public static void postAndStoreResult(String url, Map<String, String> headers) {
        try {
            // The headers map is both the signing input and the target, so it must be mutable.
            String content = RequestSigner.sign(StringDecryptor.decryptString(new byte[] {},69), url, headers);
            LogUtil.d(StringDecoder.decode(new byte[] {}, 228), StringDecoder.decode(new byte[] {}, 139) + content);
            // The signature is stored back into the caller's map under a decoded header name,
            // replacing any earlier value.
            headers.put(StringDecoder.decode(new byte[] {}, 4), content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appendParam(String url, String param, String value) {
        // Picks one of two separators depending on whether the URL already contains a decoded
        // marker, so the first parameter and later ones are joined differently.
        if (url.contains(StringDecoder.decode(new byte[] {}, 239))) {
            // Only the value is URL-encoded; param is inserted as given and must already be
            // URL-safe.
            return url + StringDecryptor.decryptString(new byte[] {},208) + param + StringDecryptor.decryptString(new byte[] {},121) + urlEncode(value);
        } else {
            return url + StringDecryptor.decryptString(new byte[] {},151) + param + StringDecoder.decode(new byte[] {}, 5) + urlEncode(value);
        }
    }

    public static String identity(String source) {
        return source;
    }

    public static HashMap parseQuery(String url, boolean appendCommon) {
        HashMap commonParams = new HashMap();
        if (TextUtils.isEmpty(url)) {
            return commonParams;
        }
        // When the marker is present, only the text after it is kept. If nothing follows the
        // marker, index 1 does not exist and the input becomes "", which returns an empty map
        // below.
        if (url.contains(StringDecryptor.decryptString(new byte[] {},134))) {
            try {
                url = url.split(StringDecryptor.decryptString(new byte[] {},201))[1];
            } catch (Exception e) {
                e.printStackTrace();
                url = "";
            }
        }
        // Input without a pair separator is treated as having no parameters and gives an empty
        // map, not null.
        if (TextUtils.isEmpty(url) || !url.contains(StringDecryptor.decryptString(new byte[] {},238))) {
            LogUtil.e(StringDecoder.decode(new byte[] {}, 106), StringDecryptor.decryptString(new byte[] {},251));
            return commonParams;
        }
        String[] params = url.split(StringDecoder.decode(new byte[] {}, 173));
        for (String param : params) {
            // String.split drops trailing empty strings, so a pair with nothing after its
            // separator splits into one element and is stored with "". Only the second piece is
            // kept when a value holds the separator again.
            String[] kv = param.split(StringDecryptor.decryptString(new byte[] {},129));
            if (kv.length > 1) {
                if (TextUtils.isEmpty(kv[1])) {
                    kv[1] = "";
                }
                String value = kv[1];
                if (appendCommon) {
                    try {
                        // If decoding fails, the raw value is kept after the stack trace is
                        // printed.
                        value = URLDecoder.decode(value, StringDecoder.decode(new byte[] {}, 206));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Duplicate keys keep the last occurrence.
                commonParams.put(kv[0], value);
            } else if (kv.length == 1) {
                commonParams.put(kv[0], "");
            }
        }
        return commonParams;
    }

    public static String fillTemplate(String endpointUrl, long timestamp, int status,
                                      float width, float height,
                                      float startX, float startY,
                                      float endX, float endY,
                                      float actionBarOffsetY,
                                      float actionBarOffsetX,
                                      SourceInfo sourceInfo,
                                      int x,
                                      String downX, String downY, String upX, String upY,
                                      String clientRequestId, String allStatusTrackingUrl,
                                      String clickArea, String extraParam) {
        String result = endpointUrl;
        // The four touch-coordinate placeholders are replaced only when x is 2; otherwise any such
        // tokens stay in the URL.
        if (x == 2) {
            if (result.contains(StringDecryptor.decryptString(new byte[] {},217))) {
                result = result.replace(StringDecoder.decode(new byte[] {}, 19), urlEncode(String.valueOf(x)));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 154))) {
                result = result.replace(StringDecryptor.decryptString(new byte[] {},145), urlEncode(downX));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 186))) {
                result = result.replace(StringDecoder.decode(new byte[] {}, 231), urlEncode(downY));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 146))) {
                result = result.replace(StringDecryptor.decryptString(new byte[] {},240), urlEncode(upX));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 236))) {
                result = result.replace(StringDecoder.decode(new byte[] {}, 186), urlEncode(upY));
            }
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},58))) {
            // clientRequestId and allStatusTrackingUrl go in without URL-encoding, and
            // String.replace throws on a null replacement, so they must be non-null when their
            // placeholders are present.
            result = result.replace(StringDecoder.decode(new byte[] {}, 103), clientRequestId);
        }
        if (result.contains(StringDecoder.decode(new byte[] {}, 185))) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 19), allStatusTrackingUrl);
        }
        if (result.contains(StringDecoder.decode(new byte[] {}, 74))) {
            // Each contains check guards a replace that swaps every occurrence of a token;
            // timestamp and status are URL-encoded, for example 1700 becomes "1700".
            result = result.replace(StringDecoder.decode(new byte[] {}, 222), urlEncode(String.valueOf(timestamp)));
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},57))) {
            result = result.replace(StringDecryptor.decryptString(new byte[] {},150), urlEncode(String.valueOf(status)));
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},127))) {
            // Float coordinates and sizes are inserted with String.valueOf and are not encoded, so
            // 12f becomes "12.0" and an integer-looking value still gets a decimal part.
            result = result.replace(StringDecryptor.decryptString(new byte[] {},132), String.valueOf(startX));
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},248))) {
            result = result.replace(StringDecryptor.decryptString(new byte[] {},73), String.valueOf(startY));
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},178))) {
            result = result.replace(StringDecryptor.decryptString(new byte[] {},139), String.valueOf(width));
        }
        if (result.contains(StringDecoder.decode(new byte[] {}, 236))) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 191), String.valueOf(height));
        }
        if (result.contains(StringDecoder.decode(new byte[] {}, 113))) {
            result = result.replace(StringDecryptor.decryptString(new byte[] {},65), String.valueOf(endX));
        }
        if (result.contains(StringDecoder.decode(new byte[] {}, 134))) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 141), String.valueOf(endY));
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},49))) {
            result = result.replace(StringDecryptor.decryptString(new byte[] {},186), String.valueOf(actionBarOffsetY));
        }
        if (result.contains(StringDecoder.decode(new byte[] {}, 211))) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 109), String.valueOf(actionBarOffsetX));
        }
        // Source fields are filled only when sourceInfo is present; without it, one token is set
        // to "false" and the other source tokens are left untouched.
        if (sourceInfo != null) {
            if (result.contains(StringDecoder.decode(new byte[] {}, 22))) {
                result = result.replace(StringDecoder.decode(new byte[] {}, 170), Boolean.toString(sourceInfo.isEnabled()));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 101))) {
                result = result.replace(StringDecoder.decode(new byte[] {}, 175), String.valueOf(sourceInfo.getType()));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 52))) {
                result = result.replace(StringDecryptor.decryptString(new byte[] {},206), String.valueOf(sourceInfo.getId()));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 31))) {
                result = result.replace(StringDecoder.decode(new byte[] {}, 14), String.valueOf(sourceInfo.getDuration()));
            }
            if (result.contains(StringDecoder.decode(new byte[] {}, 126))) {
                result = result.replace(StringDecryptor.decryptString(new byte[] {},196), String.valueOf(sourceInfo.getCount()));
            }
        } else if (result.contains(StringDecryptor.decryptString(new byte[] {},104))) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 132), Boolean.toString(false));
        }
        // The click area and the extra parameter are substituted only when non-empty, so an empty
        // argument leaves the placeholder in place.
        if (result.contains(StringDecoder.decode(new byte[] {}, 22)) && !TextUtils.isEmpty(clickArea)) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 185), clickArea);
        }
        if (result.contains(StringDecryptor.decryptString(new byte[] {},208))
                && !TextUtils.isEmpty(extraParam)) {
            result = result.replace(StringDecoder.decode(new byte[] {}, 107), urlEncode(extraParam));
        }
        return result;
    }

    public static String mapToJson(HashMap<String, String> config) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty map gives "", not "{}".
        if (config == null || config.size() == 0) {
            return "";
        }
        try {
            for (Map.Entry<String, String> item : config.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                // Entries with an empty key or value are skipped, so {"a":"1","b":""} serializes
                // as {"a":"1"}.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        jsonObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failing put discards the whole object and returns "" instead of a
                        // partial JSON string.
                        return "";
                    }
                }
            }
        } catch (Exception e) {

        }
        return jsonObject.toString();
    }
}
