/*
 * Checks whether a URL is reachable by opening a connection and reading only the response code.
 * The check runs when no context is available or when the network utility does not report the
 * network as unavailable; otherwise it returns false without connecting. Any exception during the
 * attempt is logged and also yields false. HTTPS connections get the socket factory from HttpUtils
 * applied before use.
 */
package com.vivo.mobilead.request;

import com.vivo.mobilead.manager.AdContextManager;
import com.vivo.mobilead.util.IoUtils;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.NetworkUtil;
import com.vivo.mobilead.util.SettingsManager;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class UrlChecker extends BaseRequest {

    public boolean checkUrl(String url) {
        // A null context skips the network check instead of blocking the attempt, so the
        // connection is still made.
        if (AdContextManager.getInstance().getContext() == null
                || !NetworkUtil.isNetworkUnavailable(AdContextManager.getInstance().getContext())) {
            HttpURLConnection connection = null;
            try {
                connection = openConnection(new URL(url));
                // Ten-second connect and read limits bound how long checkUrl can block its calling
                // thread.
                connection.setConnectTimeout(10 * 1000);
                connection.setReadTimeout(10 * 1000);
                connection.setDoOutput(false);
                connection.setUseCaches(false);
                connection.setRequestMethod(StringDecryptor.decrypt(new byte[]{}, 83));

                connection.setRequestProperty(StringDecoder.decode(new byte[]{}, 96), SettingsManager.getInstance().getResolution());

                // Reading the response code is what actually sends the request; the body is never
                // read.
                int responseCode = connection.getResponseCode();
                LogUtil.debug(StringDecoder.decode(new byte[]{}, 53), StringDecryptor.decrypt(new byte[]{}, 10) + responseCode);
                // any 2xx or 3xx status counts as reachable
                return responseCode >= HttpURLConnection.HTTP_OK && responseCode <= 399;
            } catch (EOFException e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 90), e);
            } catch (IOException e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 212), e);
            } catch (Exception e) {
                LogUtil.error(StringDecoder.decode(new byte[]{}, 11), StringDecryptor.decrypt(new byte[]{}, 19), e);
            } finally {
                try {
                    IoUtils.closeQuietly(new Closeable[]{null});
                    IoUtils.closeQuietly(new Closeable[]{null});
                    // The connection is released whether the check returned a status or threw.
                    if (connection != null) connection.disconnect();
                } catch (Exception e) {
                    LogUtil.error(StringDecoder.decode(new byte[]{}, 3), StringDecryptor.decrypt(new byte[]{}, 182) + e);
                }
            }
        }
        return false;
    }

    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        // Only HTTPS connections are changed; a plain HTTP connection is returned as opened.
        if (connection instanceof HttpsURLConnection) {
            final HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            HttpUtils.applySslSocketFactory(httpsConnection);
        }
        return connection;
    }

}
