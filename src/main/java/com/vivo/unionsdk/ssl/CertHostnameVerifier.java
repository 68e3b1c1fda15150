/*
 * Checks that a TLS peer certificate covers the host being connected to. verify takes the first
 * peer certificate and sends it either to IP matching or to DNS matching. IP matching compares the
 * host with iPAddress subject alternative names. DNS matching compares it with dNSName entries and
 * supports a single-label wildcard. Only subject alternative names are read, and the
 * strictWildcards flag set at construction decides whether a wildcard may stand before a single
 * remaining label.
 */
package com.vivo.unionsdk.ssl;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public final class CertHostnameVerifier implements HostnameVerifier {
    private static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 252));
    private final boolean strictWildcards;

    public CertHostnameVerifier(boolean strictWildcards) {
        this.strictWildcards = strictWildcards;
    }

    /**
     * Chooses which matcher verifyCertificate uses; matches() requires the whole host to fit the
     * pattern, not just part of it.
     */
    public static boolean isIpAddress(String str) {
        return IP_ADDRESS_PATTERN.matcher(str).matches();
    }

    private boolean verifyIpAddress(String str, X509Certificate x509Certificate) {
        // Subject alternative name type 7: iPAddress
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 7);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            // The comparison ignores case, so literals that differ only in hex-digit case still
            // match.
            if (str.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyCertificate(String str, X509Certificate x509Certificate) {
        return isIpAddress(str) ? verifyIpAddress(str, x509Certificate) : verifyDnsName(str, x509Certificate);
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            // Index 0 is the peer's own certificate. For an unverified peer, getPeerCertificates
            // throws SSLPeerUnverifiedException, a subclass of SSLException, so the host is
            // rejected instead of the error propagating.
            return verifyCertificate(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyDnsName(String str, X509Certificate x509Certificate) {
        // Hosts containing spaces, control or non-ASCII characters fail before the certificate is
        // read. Lowercasing uses Locale.US so the result does not depend on the device locale.
        if (!isValidHostName(str)) {
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.US);
        // Subject alternative name type 2: dNSName
        List<String> subjectAltNames = getSubjectAltNames(x509Certificate, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            if (matchDomainName(lowerCase, subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry is a list whose first element is the integer type and whose second is the value.
     * Entries shorter than two, with null parts, or of another type are skipped. A certificate
     * without the extension, or one that fails to parse, yields an empty list, which makes both
     * verifiers return false.
     */
    private static List<String> getSubjectAltNames(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (!(num == null || num.intValue() != i)) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchDomainName(String str, String certName) {
        // Null or empty names, and names with certain leading or trailing text on either side, are
        // rejected before any matching.
        if (str == null || str.length() == 0 || str.startsWith(StringDecoder.decodeString(new byte[]{-114}, 160)) || str.endsWith(StringDecryptor.decryptString(new byte[]{}, 140)) || certName == null || certName.length() == 0 || certName.startsWith(StringDecoder.decodeString(new byte[]{-113}, 161)) || certName.endsWith(StringDecryptor.decryptString(new byte[]{}, 125))) {
            return false;
        }
        // Each name that fails its suffix check gets a '.' appended, so that host and pattern are
        // compared in the same form.
        if (!str.endsWith(StringDecryptor.decryptString(new byte[]{}, 217))) {
            str = str + '.';
        }
        if (!certName.endsWith(StringDecryptor.decryptString(new byte[]{}, 2))) {
            certName = certName + '.';
        }
        if (!isValidHostName(certName)) {
            return false;
        }
        String lowerCase = certName.toLowerCase(Locale.US);
        // Without the wildcard marker, the match is plain equality of the two lowercased names.
        if (!lowerCase.contains(StringDecoder.decodeString(new byte[]{-30}, 200))) {
            return str.equals(lowerCase);
        }
        // A '*' (42) anywhere after index 0 rejects the pattern, as does a host shorter than the
        // pattern, so only one leading wildcard is allowed.
        if (!lowerCase.startsWith(StringDecryptor.decryptString(new byte[]{}, 154)) || lowerCase.indexOf(42, 1) != -1 || str.length() < lowerCase.length() || StringDecryptor.decryptString(new byte[]{}, 20).equals(lowerCase)) {
            return false;
        }
        // In strict mode, the text between the two-character prefix and the final dot must contain
        // another dot. For *.com. that text is com, so it is rejected; *.example.com. gives
        // example.com, which passes.
        if (this.strictWildcards && lowerCase.substring(2, lowerCase.length() - 1).indexOf(46) < 0) {
            return false;
        }
        // With *.example.com. the suffix is .example.com. (13 chars). Host a.example.com. (14
        // chars) leaves one char before the suffix with no dot, so it matches. Host
        // b.a.example.com. leaves b.a, whose dot at index 1 makes it fail, so the wildcard covers
        // exactly one label.
        String substring = lowerCase.substring(1);
        if (!str.endsWith(substring)) {
            return false;
        }
        int length = str.length() - substring.length();
        if (length <= 0 || str.lastIndexOf(46, length - 1) == -1) {
            return true;
        }
        return false;
    }

    /**
     * Null is invalid, and every char must be above space and below 127; an empty string therefore
     * passes.
     */
    public static boolean isValidHostName(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            if (c <= ' ' || c >= 127) {
                return false;
            }
        }
        return true;
    }
}
