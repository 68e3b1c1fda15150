/*
 * Sends one HTTP call for an AdRequest and wraps it in a bounded retry loop. request() checks the
 * network, builds an optional form body from the request's map, opens the connection through
 * openConnection, and on status 200 hands the stream to the AdRequest to parse and deliver. Every
 * failure path closes whichever streams are still open and disconnects, then ends in a
 * RequestException, which is what lets retryRequest try again. Only an Error escapes untranslated.
 */
package com.vivo.mobilead.request;

import android.net.Uri;

import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtil;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

/**
 * Holds no connection state between calls, so each request() call opens and releases its own
 * connection.
 */
public class RetryingRequest extends BaseRequest {

    /**
     * Supplies the URL, method type, body map, charset and parse/deliver callbacks for every
     * attempt.
     */
    private AdRequest adRequest;

    public RetryingRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public Object retryRequest(int attempts) throws RequestException {
        // With attempts of zero or less the loop body never runs and the method goes straight to
        // the final throw.
        for (int i = 0; i < attempts; i++) {
            String msg = StringDecryptor.decryptString(new byte[]{}, 207) + i;
            LogUtil.d(StringDecryptor.decryptString(new byte[]{}, 123), msg);
            try {
                // Returns the first result request() yields, even null, so a 200 whose parse gave
                // null counts as success. For example, with attempts 3, two failures followed by a
                // success return the third result.
                return request();
            } catch (RequestException e) {
                // Only RequestException is swallowed here, so an Error rethrown by request()
                // leaves the loop at once without further attempts.
                LogUtil.e(StringDecoder.decodeString(new byte[]{}, 67), StringDecoder.decodeString(new byte[]{}, 248));
            }

        }

        // Reached only after every attempt threw, and carries the same code 40216 that request()
        // uses for its failures.
        throw new RequestException(40216, StringDecryptor.decryptString(new byte[]{}, 80));

    }


    @Override
    public Object request() throws RequestException {
        String stringURL = null;
        // The network check is skipped when no context is registered, so the call is attempted
        // blindly in that case.
        if (AdContextManager.getInstance().getContext() != null && NetworkUtil.isNetworkUnavailable(AdContextManager.getInstance().getContext())) {
            throw new RequestException(40216, StringDecoder.decodeString(new byte[]{}, 216));
        }
        stringURL = this.adRequest.getUrl();

        // Proceeds when the request is not finished or is cancelled; the remaining case, finished
        // and not cancelled, throws code 402127 in the else branch.
        if (!this.adRequest.isFinished() || this.adRequest.isCancelled()) {

            String msg = StringDecryptor.decryptString(new byte[]{}, 95) + stringURL
                    + StringDecryptor.decryptString(new byte[]{}, 30);
            LogUtil.d(StringDecoder.decodeString(new byte[]{}, 208), msg);

            final int method = this.adRequest.getType();
            String paramsString = null;
            Uri.Builder uriBuilder = null;
            // Type 2 sends a body: each entry of the getHeaders() map becomes an encoded query
            // parameter. A null map is treated as empty, giving an empty body.
            if (method == 2) {
                uriBuilder = new Uri.Builder();
                Map<String, String> params = this.adRequest.getHeaders();
                if (params == null) {
                    params = new HashMap<String, String>();
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                // The encoded form string, for example "a=1&b=x%20y", becomes the body whose
                // length is fixed below.
                paramsString = uriBuilder.build().getEncodedQuery();
            }

            String msg1 = StringDecryptor.decryptString(new byte[]{}, 201) + stringURL;
            LogUtil.d(StringDecoder.decodeString(new byte[]{}, 194), msg1);
            HttpURLConnection connection = null;
            Map<String, String> headerMap;
            HttpResponse response;
            InputStream inputStream = null;
            OutputStream os = null;
            BufferedOutputStream bos = null;
            try {
                connection = openConnection(stringURL);
                // Both the connect and read timeouts are 10,000 ms, so a silent server fails the
                // attempt after about ten seconds.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                if (method == 2) {
                    connection.setDoOutput(true);
                    // Fixed-length streaming has to be set before getOutputStream() is called, and
                    // the byte count written must match the length declared here.
                    connection.setFixedLengthStreamingMode(paramsString.getBytes().length);
                    connection.setRequestMethod(StringDecoder.decodeString(new byte[]{}, 36));
                    os = connection.getOutputStream();
                    bos = new BufferedOutputStream(os);
                    bos.write(paramsString.getBytes(this.adRequest.getContentType()));
                    bos.flush();
                    // The streams are closed before the response is read so that the body is fully
                    // sent.
                    bos.close();
                    os.close();
                    // already closed, so the error paths below leave them alone
                    bos = null;
                    os = null;
                } else if (method == 1) {
                    // Any type other than 1 or 2 keeps HttpURLConnection's default method.
                    connection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 111));
                }
                // Reading the header fields is what sends the request and waits for the response.
                // Write or connect errors therefore surface from here or from the calls above,
                // into the catch blocks.
                headerMap = HttpUtils.flattenHeaders(connection.getHeaderFields());
                LogUtil.d(StringDecryptor.decryptString(new byte[]{}, 162), StringDecoder.decodeString(new byte[]{}, 160) + connection.getResponseCode());

                // A status other than 200, including other 2xx codes, is treated as failure.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.getInputStream();
                    response = new HttpResponse(inputStream, headerMap);
                    // Parsing reads from the open stream, so a parse exception lands in the catch
                    // blocks, which close the stream there.
                    Object obj = this.adRequest.parseResponse(response);
                    if (obj != null) {
                        this.adRequest.deliver(obj);
                    }
                    try {
                        if (null != inputStream) inputStream.close();
                    } catch (Exception e2) {
                        LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 174) + e2);
                    }
                    if (null != connection) connection.disconnect();
                    // The returned object is whatever parseResponse produced, and it is delivered
                    // only when non-null.
                    return obj;
                } else {
                    LogUtil.d(StringDecoder.decodeString(new byte[]{}, 194), StringDecryptor.decryptString(new byte[]{}, 190) + false);
                    // Falls out of the try and reaches the final throw, so a non-200 status
                    // becomes a RequestException that retryRequest can retry.
                    if (null != connection) connection.disconnect();
                }

            } catch (EOFException e) {
                // EOFException must be caught before IOException because it is a subclass. Its
                // cleanup is the same, and it also ends at the final throw.
                LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 148), StringDecoder.decodeString(new byte[]{}, 233), e);
                try {
                    if (null != bos) bos.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 84), StringDecryptor.decryptString(new byte[]{}, 11) + e2);
                }
                try {
                    if (null != os) os.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 218), StringDecoder.decodeString(new byte[]{}, 154) + e2);
                }
                try {
                    if (null != inputStream) inputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 231), StringDecoder.decodeString(new byte[]{}, 17) + e2);
                }
                if (null != connection) connection.disconnect();
            } catch (IOException io) {
                // This also covers a malformed URL raised by openConnection, before any stream
                // exists.
                LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 153), StringDecoder.decodeString(new byte[]{}, 6), io);
                try {
                    if (null != bos) bos.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 6), StringDecryptor.decryptString(new byte[]{}, 96) + e2);
                }
                try {
                    if (null != os) os.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 236), StringDecoder.decodeString(new byte[]{}, 149) + e2);
                }
                try {
                    if (null != inputStream) inputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 151), StringDecryptor.decryptString(new byte[]{}, 220) + e2);
                }
                if (null != connection) connection.disconnect();
            } catch (Exception e) {
                // Any other Exception, including one from parse or deliver, is logged and cleaned
                // up, then reaches the final throw instead of propagating.
                LogUtil.e(StringDecryptor.decryptString(new byte[]{}, 251), StringDecryptor.decryptString(new byte[]{}, 130), e);
                try {
                    if (null != bos) bos.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 141), StringDecoder.decodeString(new byte[]{}, 95) + e2);
                }
                try {
                    if (null != os) os.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 149), StringDecoder.decodeString(new byte[]{}, 232) + e2);
                }
                try {
                    if (null != inputStream) inputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 93), StringDecryptor.decryptString(new byte[]{}, 192) + e2);
                }
                if (null != connection) connection.disconnect();
            } catch (Throwable t) {
                // release everything, then let the error propagate
                try {
                    // By this point Exception and its subclasses were caught above, so only an
                    // Error can arrive here, and it is rethrown unchanged after cleanup.
                    if (null != bos) bos.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 37), StringDecoder.decodeString(new byte[]{}, 83) + e2);
                }
                try {
                    if (null != os) os.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 185), StringDecoder.decodeString(new byte[]{}, 165) + e2);
                }
                try {
                    if (null != inputStream) inputStream.close();
                } catch (Exception e2) {
                    LogUtil.e(StringDecoder.decodeString(new byte[]{}, 109), StringDecoder.decodeString(new byte[]{}, 168) + e2);
                }
                if (null != connection) connection.disconnect();
                throw t;
            }

        } else {
            throw new RequestException(402127, StringDecryptor.decryptString(new byte[]{}, 58));
        }
        // The common exit for a non-200 status and for every caught exception; only a 200 response
        // returns normally.
        throw new RequestException(40216, StringDecryptor.decryptString(new byte[]{}, 82));
    }

    /**
     * Opens a connection without connecting. For HTTPS URLs, HttpUtils installs its own SSL socket
     * factory first, while plain HTTP connections are returned untouched.
     */
    private HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn instanceof HttpsURLConnection) {
            HttpUtils.applySslSocketFactory((HttpsURLConnection) conn);
        }
        return conn;
    }

}
