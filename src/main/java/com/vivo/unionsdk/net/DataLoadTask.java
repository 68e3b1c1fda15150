/*
 * Runs one HTTP request as a SafetyTask and reports the outcome to a DataLoadListener. If params
 * exist, a signature pair is added to them and they are written as a form or JSON body. On HTTP
 * 200 with a parser set, the body is read as text, turned into a JSONObject and parsed into
 * LoadedData. Otherwise, a DataLoadCallback listener receives the raw stream and other listeners
 * get a failure. Failure types are 0 for exceptions during the request, 1 for parse failures and 2
 * for a non-OK status or missing parser. The stream is then closed and the connection
 * disconnected.
 */
package com.vivo.unionsdk.net;

import android.text.TextUtils;

import com.vivo.unionsdk.account.SdkStarter;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public class DataLoadTask extends SafetyTask {
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    private DataLoadListener listener;
    private HashMap<String, String> params;
    /**
     * 1 selects one request method string; any other value selects the other.
     */
    private int requestType = 0;
    private DataParser parser;
    private String url;
    /**
     * When true, sets an extra request property and writes params as a JSON object instead of form
     * encoding.
     */
    private boolean jsonBody = false;

    public DataLoadTask(HashMap<String, String> params, int requestType, String url, DataLoadListener listener, DataParser parser) {
        this.params = params;
        this.url = url;
        this.listener = listener;
        this.parser = parser;
        this.requestType = requestType;
    }

    /**
     * UTF-8 URL-encodes each key and value and leaves a trailing ampersand, in map iteration
     * order. For example, {a="x y", b=null} gives "a=x+y&b=&". Null values become empty.
     */
    private String encodeForm(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), CHARSET.name())).append('=');
                sb.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), CHARSET.name())).append('&');
            }
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void doTask() {
        byte[] emptyBytes = new byte[0];
        // When the SDK is disabled, the task returns without calling the listener at all.
        if (!SdkStarter.getInstance().isEnabled()) {
            return;
        }
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        // Selects which cleanup runs once the request is over
        boolean requestFailed = false;
        try {
            try {
                connection = (HttpURLConnection)new URL(this.url).openConnection();
                if (this.requestType == 1) {
                    connection.setRequestMethod(StringDecryptor.decryptString(emptyBytes, 74));
                } else {
                    connection.setRequestMethod(StringDecryptor.decryptString(emptyBytes, 189));
                }
                // Only a connect timeout of 5000 ms is set here.
                connection.setConnectTimeout(5000);
                connection.setDoInput(true);
                connection.setInstanceFollowRedirects(true);
                if (this.jsonBody) {
                    connection.setRequestProperty(StringDecryptor.decryptString(emptyBytes, 219), StringDecoder.decode(emptyBytes, 173));
                }
                if (this.params != null) {
                    // Adds the signature pair to the request parameters
                    String[] signParamForPostRequest = UrlHelpers.getSignParamForPostRequest(this.params);
                    String signKey;
                    String signValue;
                    // An array shorter than two, or an empty key or value, means no signature pair
                    // is added.
                    if (signParamForPostRequest.length > 1) {
                        signKey = signParamForPostRequest[0];
                        signValue = signParamForPostRequest[1];
                    } else {
                        signValue = null;
                        signKey = null;
                    }
                    if (!TextUtils.isEmpty(signKey) && !TextUtils.isEmpty(signValue)) {
                        this.params.put(signKey, signValue);
                    }
                    // A body is written only when params is non-null; with null params no output
                    // stream is opened.
                    connection.setDoOutput(true);
                    PrintWriter printWriter = new PrintWriter(connection.getOutputStream());
                    if (this.jsonBody) {
                        printWriter.write(new JSONObject(this.params).toString());
                    } else {
                        printWriter.write(encodeForm(this.params));
                    }
                    printWriter.flush();
                    printWriter.close();
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || this.parser == null) {
                    // Plain listeners get type 2. A DataLoadCallback instead gets the raw stream,
                    // though for error status codes getInputStream usually throws, which lands in
                    // the catch below with type 0.
                    if (!(this.listener instanceof DataLoadCallback)) {
                        DataLoadListener loadListener = this.listener;
                        if (loadListener != null) {
                            loadListener.onDataLoadFailed(new DataLoadError(2));
                        }
                    } else {
                        inputStream = connection.getInputStream();
                        if (inputStream == null) {
                            this.listener.onDataLoadFailed(new DataLoadError(2));
                        } else {
                            ((DataLoadCallback)this.listener).handleStream(inputStream);
                        }
                    }
                } else {
                    inputStream = connection.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, CHARSET));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        // readLine strips line terminators, so a decoded separator is appended
                        // after each line before parsing.
                        String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                        sb.append(StringDecoder.decode(new byte[0], 162));
                    }
                    try {
                        // Invalid JSON, a parser exception, or an exception thrown by
                        // onDataLoadSucceeded itself all lead to a type 1 failure. In the last
                        // case the listener hears both success and failure.
                        LoadedData parseData = this.parser.parseData(new JSONObject(sb.toString()));
                        DataLoadListener loadListener = this.listener;
                        if (loadListener != null) {
                            loadListener.onDataLoadSucceeded(parseData);
                        }
                    } catch (Exception e) {
                        DataLoadListener loadListener = this.listener;
                        if (loadListener != null) {
                            loadListener.onDataLoadFailed(new DataLoadError(1));
                        }
                        LOG.e(StringDecryptor.decryptString(emptyBytes, 9), StringDecryptor.decryptString(emptyBytes, 119), e);
                    }
                }
            } catch (Exception e) {
                if (this.listener != null) {
                    this.listener.onDataLoadFailed(new DataLoadError(0));
                }
                LOG.e(StringDecryptor.decryptString(emptyBytes, 223), StringDecoder.decode(emptyBytes, 232), e);
                requestFailed = true;
            }
        } catch (Throwable throwable) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(StringDecoder.decode(emptyBytes, 115), StringDecryptor.decryptString(emptyBytes, 216), e);
                    DataLoadListener loadListener = this.listener;
                    if (loadListener != null) {
                        loadListener.onDataLoadFailed(null);
                    }
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw throwable;
        }
        // Both branches close the stream. A close failure is logged and reported with a null
        // error, even after a success callback, so listeners must accept null.
        if (requestFailed) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(StringDecoder.decode(emptyBytes, 181), StringDecoder.decode(emptyBytes, 98), e);
                    DataLoadListener loadListener = this.listener;
                    if (loadListener != null) {
                        loadListener.onDataLoadFailed(null);
                    }
                }
            }
        } else {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.e(StringDecoder.decode(emptyBytes, 84), StringDecoder.decode(emptyBytes, 191), e);
                    DataLoadListener loadListener = this.listener;
                    if (loadListener != null) {
                        loadListener.onDataLoadFailed(null);
                    }
                }
            }
        }
        // Releases the connection on every path that does not rethrow.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
