/*
 * Checks whether the current network can actually reach a configured probe URL, keeping two lazily
 * created instances, one per connection type handed to ConnectionFactory. isConnected compares the
 * current network identity (Wi-Fi SSID, else SIM operator digits) with the one recorded by the
 * last probe; if it changed or the last result was not a success, it starts a probe and waits on a
 * shared lock for up to five seconds. startProbe runs shouldProbe on a worker thread when called
 * from the main looper and inline otherwise, then records the result and network id under the lock
 * and wakes any waiters. probe drives an HTTP loop in which readProbeResponse matches the body
 * against patterns and followRedirect moves the target URL by throwing RedirectException.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class NetworkProbe {
    private static NetworkProbe sPrimary;
    public static final int MAX_REDIRECTS = 7;
    private static NetworkProbe sSecondary;
    public static final int STATE_IDLE = 0;
    /**
     * The state field uses the literals 0 to 3, matching STATE_UNKNOWN, STATE_RUNNING,
     * STATE_FAILED and STATE_CONNECTED in that order.
     */
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_CONNECTED = 3;
    /**
     * Applied to both the connect timeout and the read timeout in openConnection.
     */
    private static final int TIMEOUT_MS = 6000;
    /**
     * Number of socket timeouts caught in probe before the loop stops and reports no connection.
     */
    private static final int MAX_RETRIES = 3;
    private static final int RETRY_LIMIT = 6;
    private static final String[] SUCCESS_PATTERNS = {};
    public static final String PROBE_TAG = StringDecryptor.decryptString(new byte[]{}, 87);
    private static final String ENCODED_VALUE = StringDecoder.decode(new byte[]{}, 218);
    private static final String ENCRYPTED_VALUE = StringDecryptor.decryptString(new byte[]{}, 255);

    /**
     * Monitor that isConnected waits on and that the probe runnable notifies after writing state
     * and ssid, so the result and wake-up are published together.
     */
    private final Object lock;
    /**
     * Null means not resolved yet; shouldProbe then builds it from ConfigLoader, and an empty
     * string means probing is disabled and every probe reports failure.
     */
    public String probeUrl;
    /**
     * Volatile because it is read outside the lock, both by ensureProbed and by the unsynchronized
     * checks in isConnected and startProbe.
     */
    private volatile int state;
    /**
     * Network identity recorded when the last probe finished; isConnected reprobes whenever it
     * differs from the current one.
     */
    private String ssid;
    /**
     * 1 for the primary instance and 2 for the secondary; passed to ConnectionFactory and used by
     * shouldProbe to decide whether the active network type matters.
     */
    private int type;

    /**
     * Used only as control flow: followRedirect throws it after updating RedirectState, and probe
     * catches it to retry with the new URL. The private constructor keeps it from being thrown
     * outside this class.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }

    /**
     * Carries the URL being requested, the starting URL that relative Location headers are
     * resolved against, and how many redirects have been followed so far.
     */
    public static class RedirectState {
        public String currentUrl;
        public String originalUrl;
        public int redirects;

        private RedirectState() {
        }
    }

    private NetworkProbe(int type) {
        this.lock = new Object();
        this.probeUrl = null;
        this.state = 0;
        this.ssid = null;
        this.type = type;
        // When the system property read here differs from the compared value, probeUrl is fixed at
        // construction; otherwise it stays null and is built later from configuration in
        // shouldProbe.
        if (!readSystemProperty(StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 217)).equals(StringDecryptor.decryptString(new byte[]{}, 36))) {
            this.probeUrl = StringDecryptor.decryptString(new byte[]{}, 87);
        }
    }

    public static NetworkProbe getPrimary() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check stops two racing threads from both constructing one.
        if (sPrimary == null) {
            synchronized (NetworkProbe.class) {
                if (sPrimary == null) {
                    sPrimary = new NetworkProbe(1);
                }
            }
        }
        return sPrimary;
    }

    public static NetworkProbe getSecondary() {
        if (sSecondary == null) {
            synchronized (NetworkProbe.class) {
                if (sSecondary == null) {
                    sSecondary = new NetworkProbe(2);
                }
            }
        }
        return sSecondary;
    }

    public void ensureProbed(Context context) {
        // Starts a probe only if none has run yet on this instance; after a failure or success,
        // state is no longer 0 and this does nothing.
        if (this.state == 0) {
            startProbe(context);
        }
    }

    public boolean isConnected(Context context) {
        // Reports not connected without probing until DownloadManager has been initialized,
        // matching the early return in startProbe.
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String networkId = resolveNetworkId(context);
        // A cached success is reused only while the network identity matches the one recorded with
        // it; a failure is never reused and always triggers a new probe.
        if (this.ssid == null || !this.ssid.equals(networkId) || this.state != 3) {
            startProbe(context);
            synchronized (this.lock) {
                // Checked under the lock, and the runnable writes state under the same lock before
                // notifyAll, so a probe that finishes before this point is seen here instead of
                // its wake-up being missed. Waiting is skipped when a result is already known.
                if (this.state != 2) {
                    if (this.state != 3) {
                        try {
                            // Bounded wait: if the probe takes longer than five seconds, the
                            // method falls through and returns false while state is still 1.
                            this.lock.wait(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (this.state == 3) {
            return true;
        }
        return false;
    }

    public void startProbe(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // A probe already running is not restarted; callers such as isConnected then wait for that
        // probe's result instead.
        if (this.state == 1) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 211) + this.type);
            return;
        }
        this.state = 1;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Done outside the lock, so network I/O never holds the monitor that isConnected
                // waits on.
                boolean reachable = shouldProbe(context, type);
                synchronized (lock) {
                    state = reachable ? 3 : 2;
                    // The network id is read after the probe finishes, so it describes the network
                    // the result was measured on when the network changed during probing.
                    ssid = resolveNetworkId(context);
                    VLog.i(StringDecryptor.decryptString(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 84) + ssid + StringDecoder.decode(new byte[]{}, 124) + state);
                    lock.notifyAll();
                }
            }
        };
        // Avoid blocking the main thread with network I/O
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().postOnThread(runnable, StringDecryptor.decryptString(new byte[]{}, 182));
        } else {
            // Running inline means state is already 2 or 3 when isConnected reaches its locked
            // check, so it returns at once without waiting.
            runnable.run();
        }
    }

    private String resolveNetworkId(Context ctx) {
        String wifiSsid = getWifiSsid(ctx);
        // Falls back to the SIM operator digits when not on Wi-Fi or the SSID is unavailable, so
        // mobile networks still get an identity to compare.
        if (TextUtils.isEmpty(wifiSsid)) {
            return getSimOperatorDigits(ctx);
        }
        return wifiSsid;
    }

    private boolean shouldProbe(Context ctx, int type) {
        // Resolved once per instance; an absent config value stores an empty string, which
        // disables probing for the life of the instance.
        if (this.probeUrl == null) {
            String probe = ConfigLoader.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 74), null);
            if (probe == null) {
                this.probeUrl = "";
            } else {
                this.probeUrl = StringDecoder.decode(new byte[]{}, 157) + probe + StringDecoder.decode(new byte[]{}, 245);
            }
        }
        if (TextUtils.isEmpty(this.probeUrl)) {
            return false;
        }
        // The secondary type probes regardless of the active network; the primary type probes only
        // over a connected Wi-Fi network.
        if (type == 2) {
            return probe(type);
        }
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, 121))).getActiveNetworkInfo();
        // An active mobile network reports no connection for the primary type without any request
        // being made.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        if (info != null && info.getState() == NetworkInfo.State.CONNECTED && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return probe(type);
        }
        return false;
    }

    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 86));
            if (cm == null) {
                return null;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return null;
            }
            // Returns null for any network that is not Wi-Fi, which makes resolveNetworkId fall
            // back to the SIM operator.
            if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 220));
                if (wifiManager == null) {
                    return null;
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return null;
                }
                String ssid = wifiInfo.getSSID();
                return ssid;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getSimOperatorDigits(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager sim = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 35));
            if (sim == null) {
                return String.valueOf(0);
            }
            String operator = sim.getSimOperator();
            // Operator strings shorter than five characters, a null string and a missing service
            // all produce "0" as the identity.
            if (operator == null || operator.length() < 5) {
                return String.valueOf(0);
            }
            StringBuilder sb = new StringBuilder();
            try {
                // Only the first six characters are scanned. Leading non-digits are skipped, and
                // the first non-digit after a digit ends the scan: "31026A7" gives "31026", and
                // "460011" gives "460011".
                int maxCount = operator.length();
                if (maxCount > 6) {
                    maxCount = 6;
                }
                for (int i = 0; i < maxCount; i++) {
                    if (!Character.isDigit(operator.charAt(i))) {
                        if (sb.length() > 0) {
                            break;
                        }
                    } else {
                        sb.append(operator.charAt(i));
                    }
                }
                String str = sb.toString();
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                String str2 = String.valueOf(0);
                return str2;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a property by invoking a static getter through reflection with a null receiver; a null
     * or empty value or any thrown error returns defaultVal.
     */
    private static String readSystemProperty(String propName, String defaultVal) {
        try {
            Class<?> spClz = Class.forName(StringDecoder.decode(new byte[]{}, 227));
            String value = (String) spClz.getMethod(StringDecryptor.decryptString(new byte[]{}, 3), new Class[]{String.class}).invoke(null, new Object[]{propName});
            if (value == null) {
                return defaultVal;
            }
            if (value.length() == 0) {
                return defaultVal;
            }
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
            return defaultVal;
        }
    }

    private boolean probe(int type) {
        RedirectState redirectState = new RedirectState();
        redirectState.currentUrl = this.probeUrl;
        redirectState.originalUrl = redirectState.currentUrl;
        boolean success = false;
        HttpURLConnection conn = null;
        boolean finished = false;
        int iTimes = 0;
        boolean isConnected = false;
        while (true) {
            // Caps the loop at ten attempts; the last readProbeResponse result becomes the
            // outcome, or false if no attempt finished.
            if (finished || iTimes >= 10) {
                success = isConnected;
                break;
            }
            try {
                try {
                    conn = openConnection(redirectState.currentUrl, type);
                    if (conn == null) {
                        // Returns false at once when ConnectionFactory yields no connection,
                        // without the final result log.
                        return false;
                    }
                    // Returns normally for a final answer or throws RedirectException after
                    // changing currentUrl. An I/O failure while reading, a timeout included, comes
                    // back as false rather than an exception, so it ends the loop.
                    isConnected = readProbeResponse(redirectState, conn);
                    conn.disconnect();
                    finished = true;
                } catch (RedirectException e2) {
                    VLog.i(StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 14) + iTimes);
                    // Each redirect also uses up one of the ten loop attempts; the MAX_REDIRECTS
                    // check in followRedirect stops the chain first, at seven.
                    iTimes++;
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (SocketTimeoutException e3) {
                    VLog.i(StringDecryptor.decryptString(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 171) + iTimes);
                    // After three timeouts the loop reports failure; fewer timeouts retry the same
                    // currentUrl.
                    if (++iTimes >= MAX_RETRIES) {
                        finished = true;
                        isConnected = false;
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Throwable th) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Rethrown only after the connection is closed; an Exception is caught by the
                    // outer handler, which logs it and leaves the loop with success still false,
                    // while an Error propagates.
                    throw th;
                }
            } catch (Exception e) {
                String str = StringDecryptor.decryptString(new byte[]{}, 54) + e;
                VLog.i(StringDecoder.decode(new byte[]{}, 193), str);
                e.printStackTrace();
                break;
            }
        }
        VLog.i(StringDecryptor.decryptString(new byte[]{}, 246), StringDecryptor.decryptString(new byte[]{}, 185) + success + StringDecoder.decode(new byte[]{}, 246) + this.type);
        return success;
    }

    private HttpURLConnection openConnection(String url, int type) throws IOException {
        // A MalformedURLException from new URL reaches the outer catch in probe and ends probing
        // with false.
        HttpURLConnection conn = (HttpURLConnection) ConnectionFactory.getInstance().createConnection(new URL(url), null, type);
        if (conn == null) {
            return null;
        }
        // Both timeouts are 6000 ms, so one attempt can block for up to about twelve seconds
        // before a SocketTimeoutException.
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 79), StringDecryptor.decryptString(new byte[]{}, 123));
        conn.setRequestProperty(StringDecryptor.decryptString(new byte[]{}, 197), StringDecryptor.decryptString(new byte[]{}, 114));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }

    private boolean readProbeResponse(RedirectState redirectState, HttpURLConnection conn) throws RedirectException {
        boolean connected = false;
        InputStream inputStream = null;
        BufferedReader br = null;
        try {
            int responseCode = conn.getResponseCode();
            VLog.d(StringDecryptor.decryptString(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 33) + responseCode);
            // Only 200 and 204 read a body, and the four redirect codes go to followRedirect;
            // every other status returns false without reading the body.
            switch (responseCode) {
                case 200:
                case 204:
                    inputStream = conn.getInputStream();
                    br = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[]{}, 154)));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                    String str = sb.toString();
                    VLog.d(StringDecoder.decode(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 96) + str);
                    // An empty body counts as not connected, so a 204 reply with no content yields
                    // false.
                    if (TextUtils.isEmpty(str)) {
                        connected = false;
                    } else {
                        boolean matched = false;
                        for (String reg : SUCCESS_PATTERNS) {
                            // Flag 2 is Pattern.CASE_INSENSITIVE. The first pattern that finds a
                            // match anywhere in the joined body marks the network as connected.
                            Matcher matcher = Pattern.compile(reg, 2).matcher(str);
                            if (matcher.find()) {
                                matched = true;
                                VLog.d(StringDecryptor.decryptString(new byte[]{}, 111), StringDecryptor.decryptString(new byte[]{}, 245) + matcher.group());
                                break;
                            }
                        }
                        connected = matched;
                    }
                    break;
                case 301:
                case 302:
                case 303:
                case 307:
                    // Normally ends in RedirectException, which skips the return below; if
                    // followRedirect returns instead, connected is still false.
                    followRedirect(redirectState, conn, responseCode);
                    break;
            }
            return connected;
        } catch (SSLPeerUnverifiedException sslErr) {
            VLog.i(StringDecryptor.decryptString(new byte[]{}, 69), StringDecryptor.decryptString(new byte[]{}, 106) + sslErr);
            //如果出现加密错误，假设网络是通的
            return true;
        } catch (IOException ex) {
            VLog.i(StringDecoder.decode(new byte[]{}, 126), StringDecryptor.decryptString(new byte[]{}, 241) + ex);
            ex.printStackTrace();
            return false;
        } finally {
            // Both the stream and its reader are closed on every path, including after a
            // RedirectException leaves the try block.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private void followRedirect(RedirectState redirectState, HttpURLConnection conn, int responseCode) throws RedirectException {
        VLog.i(StringDecryptor.decryptString(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 214) + responseCode);
        // Once seven redirects have been followed, the next redirect response returns here and
        // readProbeResponse reports false.
        if (redirectState.redirects >= MAX_REDIRECTS) {
            return;
        }
        String location = conn.getHeaderField(StringDecoder.decode(new byte[]{}, 14));
        // A redirect status without a Location header is treated as a final response, so the probe
        // reports false.
        if (TextUtils.isEmpty(location)) {
            return;
        }
        VLog.d(StringDecoder.decode(new byte[]{}, 28), StringDecryptor.decryptString(new byte[]{}, 49) + location);
        try {
            URI url = new URI(redirectState.originalUrl);
            // Resolved against originalUrl rather than currentUrl, so a relative path such as
            // "../b" is taken relative to the first URL even after several hops.
            location = url.resolve(new URI(location)).toString();
        } catch (URISyntaxException e) {
            VLog.d(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 122) + location + StringDecoder.decode(new byte[]{}, 43) + redirectState.originalUrl);
            // An unparsable Location or starting URL leaves currentUrl unchanged and ends the
            // chain as not connected.
            return;
        }

        // The counter and the new URL are written before the throw, because probe reads currentUrl
        // from this shared state on its next attempt.
        redirectState.redirects++;
        redirectState.currentUrl = location;
        throw new RedirectException();
    }
}
