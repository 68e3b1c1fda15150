package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the download module's connections, through the given proxy when there is one. The type names the
 * caller (1 primary, 2 secondary probe); both go over the active network.
 */
public class ConnectionFactory {
    private static final ConnectionFactory INSTANCE = new ConnectionFactory();

    public static ConnectionFactory getInstance() {
        return INSTANCE;
    }

    public URLConnection createConnection(URL url, Proxy proxy, int type) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
