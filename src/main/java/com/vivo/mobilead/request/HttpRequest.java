/*
 * Builds an ad HTTP request whose headers carry device info, turns the response body into JSON for
 * a pluggable parser, and works out the request URL once, caching it. The constructor fills the
 * headers and sets the finished flag. Later, getUrl either encrypts the placeholder-filled URL
 * (method type 1) or adds encrypted copies of selected headers and drops their plain values (other
 * types). Because getUrl changes the headers map, getHeaders returns different contents before and
 * after the first getUrl call.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.parser.JsonResponseParser;
import com.vivo.mobilead.util.CryptoHelper;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends AdRequest {
    /**
     * Empty until the first getUrl call builds it; after that every getUrl call returns it
     * unchanged.
     */
    private String cachedUrl;
    /**
     * May be null, in which case parseResponse returns null instead of a parsed object.
     */
    private JsonResponseParser parser;
    /**
     * Public and shared: getUrl adds and removes entries here, so callers that hold the map see
     * those changes.
     */
    public HashMap<String, String> headers;

    public HttpRequest(int method, String urlPath, HashMap<String, String> headers, RequestConfig config, JsonResponseParser parser) {
        super(method, urlPath, config);
        this.headers = headers;
        this.parser = parser;

        // Sets the flag that getUrl checks before it tries any encryption.
        setFinished(true);
        // A null argument becomes an empty map, so putDeviceInfo and getUrl always have a map to
        // write into.
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        RequestParams.putDeviceInfo(this.headers);
    }

    @Override
    public Object parseResponse(HttpResponse response) throws RequestException {
        try {
            // If reading the stream fails, the body stays empty; an empty string is not valid
            // JSON, so it then ends as error code 402120.
            byte[] rawBytes = new byte[0];
            try {
                rawBytes = HttpUtils.readAllBytes(response.inputStream);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // The charset comes from a response header; a charset name that is not supported
            // raises UnsupportedEncodingException, which the outer handler logs.
            String bodyStr = new String(rawBytes, HttpUtils.extractHeaderValue(response.headers, StringDecryptor.decryptString(new byte[]{}, 60)));
            JSONObject json = null;
            try {
                String decodedJson = HttpUtils.identity(bodyStr);
                json = new JSONObject(decodedJson);
                String TAG2 = StringDecoder.decode(new byte[]{}, 78);
                LogUtil.debug(TAG2, StringDecryptor.decryptString(new byte[]{}, 214) + decodedJson);
            } catch (JSONException e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 18), StringDecryptor.decryptString(new byte[]{}, 96), e);
                // Malformed JSON and any other failure get separate codes (402120 and 402121), so
                // callers can tell them apart.
                throw new RequestException(402120, StringDecryptor.decryptString(new byte[]{}, 73));
            } catch (Exception e3) {
                LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 96), e3);
                throw new RequestException(402121, StringDecryptor.decryptString(new byte[]{}, 239));
            }
            JsonResponseParser jsonParser = this.parser;
            return jsonParser != null ? jsonParser.parse(json) : null;
        } catch (JSONException e) {
            LogUtil.error(StringDecryptor.decryptString(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 75), e);
        } catch (UnsupportedEncodingException e2) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 99), StringDecryptor.decryptString(new byte[]{}, 213), e2);
        }
        throw new RequestException(402121, StringDecoder.decode(new byte[]{}, 3));
    }

    @Override
    public Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public String getUrl() {
        // The URL is built only while cachedUrl is empty, so the header changes below happen at
        // most once per successful build.
        if (TextUtils.isEmpty(this.cachedUrl)) {
            // Starts as true, so it stays true unless an encryption attempt throws.
            boolean cryptoEnabled = true;
            CryptoHelper crypto = CryptoHelper.getInstance();
            String urlPath = super.getUrl();
            int method = getType();
            // Method type 1 carries the parameters inside the URL; every other type carries them
            // as encrypted headers.
            if (method == 1) {
                String replacedUrl = RequestParams.replacePlaceholders(urlPath, this.headers);
                String content = "";

                if (isFinished()) {
                    try {
                        byte[] cryptoBytes = crypto.generateKey();
                        // A new key is generated on each attempt, and the encrypted text becomes
                        // the base of the final URL.
                        content = crypto.encrypt(replacedUrl, cryptoBytes);
                        cryptoEnabled = true;
                    } catch (Throwable t) {
                        String details = StringDecryptor.decryptString(new byte[]{}, 178) + t.getMessage();
                        VOpenLog.w(StringDecryptor.decryptString(new byte[]{}, 203), details);
                        cryptoEnabled = false;
                    }
                }

                String finalUrl;

                // For example, if encrypt throws, cryptoEnabled becomes false and the unencrypted
                // placeholder-filled URL is used, with the sendRequest result added as a
                // parameter.
                if (!this.isFinished() || !cryptoEnabled) {
                    String encodedString = HttpUtils.sendRequest(replacedUrl, true, "", false);
                    finalUrl = HttpUtils.appendParam(replacedUrl, StringDecryptor.decryptString(new byte[]{}, 87), encodedString);
                } else {
                    String base64 = HttpUtils.sendRequest(replacedUrl, false, content, false);
                    finalUrl = HttpUtils.appendParam(content, StringDecryptor.decryptString(new byte[]{}, 75), base64);
                }

                String TAG2 = StringDecryptor.decryptString(new byte[]{}, 105);
                String message = StringDecryptor.decryptString(new byte[]{}, 112) + finalUrl;
                LogUtil.debug(TAG2, message);
                this.cachedUrl = finalUrl;
            } else {
                // For non-1 types the URL is the base path unchanged; only the headers are
                // transformed.
                this.cachedUrl = urlPath;
                if (isFinished()) {
                    try {
                        byte[] encWrapKey = crypto.generateKey();
                        Map<String, String> encryptedHeaders = RequestParams.filterKeys(this.headers, RequestParams.getNames());
                        // Only the header keys listed by getNames are encrypted; a null or empty
                        // result leaves the headers unchanged.
                        Map<String, String> results = crypto.encryptParams(encryptedHeaders, encWrapKey);
                        if (results != null && results.size() > 0) {
                            this.headers.putAll(results);
                        }
                    } catch (Throwable t) {
                        // The map was filled in the constructor, but the null check still keeps
                        // the report call from failing if the public field has been set to null
                        // since.
                        HashMap<String, String> params = this.headers;
                        String errorContext;
                        String constsName;
                        String extraInfo;
                        if (params != null) {
                            errorContext = params.get(StringDecoder.decode(new byte[]{}, 130));
                            constsName = this.headers.get(StringDecoder.decode(new byte[]{}, 226));
                            extraInfo = this.headers.get(StringDecoder.decode(new byte[]{}, 227));
                        } else {
                            errorContext = "";
                            constsName = "";
                            extraInfo = "";
                        }
                        AdManager.getInstance().reportException(t, true, errorContext, constsName, extraInfo);
                        String exceptionMessage = StringDecryptor.decryptString(new byte[]{}, 225) + t.getMessage();
                        VOpenLog.w(StringDecryptor.decryptString(new byte[]{}, 160), exceptionMessage);
                        cryptoEnabled = false;
                    }
                }
                // Runs after encryption so that it sees both the plain and the encrypted entries.
                HttpUtils.postAndStoreResult(this.cachedUrl, this.headers);
                // The plain values are dropped once their encrypted form has been added
                if (isFinished() && cryptoEnabled) {
                    String[] propertyNames = RequestParams.getNames();
                    int length = propertyNames.length;
                    for (int i = 0; i < length; i++) {
                        String key = propertyNames[i];
                        this.headers.remove(key);
                    }
                }
            }
            // Records whether encryption succeeded; for example, a failed header encryption passes
            // false here.
            setCancelled(cryptoEnabled);
        }
        return this.cachedUrl;
    }
}
