/*
 * Checks whether a URL's host matches an entry of a host list. isTrustedUrl takes only non-empty
 * URLs that start with one of two fixed strings and passes them, with a fixed two-entry list, to
 * isAllowedHost; it logs any exception and answers false. isAllowedHost escapes problem
 * characters, parses a java.net.URI, prefixes the host and tests it by suffix against each entry.
 */
package com.vivo.unionsdk.u;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public final class UrlWhitelist {
    // Characters that are replaced before the URL is parsed as a URI
    private static final HashMap<Character, String> ESCAPED_CHARS = new HashMap<Character, String>();
    
    static {
        // Maps characters such as '|', space and '"', which the URI constructor rejects, to the
        // replacement strings that escape uses.
        ESCAPED_CHARS.put('|', StringDecryptor.decryptString(new byte[]{}, 137));
        ESCAPED_CHARS.put('>', StringDecoder.decode(new byte[]{}, 177));
        ESCAPED_CHARS.put('<', StringDecoder.decode(new byte[]{}, 60));
        ESCAPED_CHARS.put('%', StringDecoder.decode(new byte[]{}, 195));
        ESCAPED_CHARS.put('{', StringDecryptor.decryptString(new byte[]{}, 31));
        ESCAPED_CHARS.put('}', StringDecoder.decode(new byte[]{}, 191));
        ESCAPED_CHARS.put('^', StringDecryptor.decryptString(new byte[]{}, 233));
        ESCAPED_CHARS.put('`', StringDecryptor.decryptString(new byte[]{}, 76));
        ESCAPED_CHARS.put(' ', StringDecoder.decode(new byte[]{}, 126));
        ESCAPED_CHARS.put('\"', StringDecryptor.decryptString(new byte[]{}, 74));
    }

    /**
     * Throws URISyntaxException on text that is still malformed after escaping, and fails on a
     * null url or list.
     */
    public static boolean isAllowedHost(String url, ArrayList<String> allowedHosts) throws URISyntaxException {
        if (!url.startsWith(StringDecryptor.decryptString(new byte[]{}, 89))) {
            return false;
        }
        
        String urlify = escape(url);
        URI uri = new URI(urlify);
        String host = uri.getHost();
        
        // getHost is null when the URI has no parseable server part; that case is not allowed.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        
        host = StringDecoder.decode(new byte[]{}, 49) + host;
        
        for (String allowedHost : allowedHosts) {
            // An entry gets a prefix unless it already starts with a fixed string; the prefixed
            // host must then end with it.
            if (!allowedHost.startsWith(StringDecoder.decode(new byte[]{}, 155))) {
                allowedHost = StringDecoder.decode(new byte[]{}, 104) + allowedHost;
            }
            
            if (host.endsWith(allowedHost)) {
                // Entries shorter than two characters never match; the first entry that does match
                // returns true.
                if (allowedHost.length() >= 2) {
                    return true;
                }
            }
        }
        
        return false;
    }

    /**
     * Characters outside the table are copied as they are.
     */
    private static String escape(String input) {
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            
            if (ESCAPED_CHARS.containsKey(c)) {
                sb.append(ESCAPED_CHARS.get(c));
            } else {
                sb.append(c);
            }
        }
        
        return sb.toString();
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        if (url.startsWith(StringDecryptor.decryptString(new byte[]{}, 193)) || 
            url.startsWith(StringDecoder.decode(new byte[]{}, 38))) {
            
            ArrayList<String> allowedHosts = new ArrayList<String>();
            allowedHosts.add(StringDecryptor.decryptString(new byte[]{}, 29));
            allowedHosts.add(StringDecoder.decode(new byte[]{}, 91));
            
            boolean result = false;
            try {
                result = isAllowedHost(url, allowedHosts);
            } catch (Exception e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 232), 
                      StringDecoder.decode(new byte[]{}, 64), e);
            }
            
            return result;
        }
        
        return false;
    }
}
