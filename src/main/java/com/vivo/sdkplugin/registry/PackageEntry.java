/*
 * An account record that extends TrackingInfo and reuses its inherited fields for login data,
 * adding an enabled flag, a label and several private strings. fromMap builds an entry from a
 * string map and toMap writes one back. The flag is stored as "1" or "0", the label only when it
 * is non-empty, and the inherited fields are handled by TrackingInfo. Several getters are aliases
 * over one shared field, and resolveName prefers the parent key in downloadUrl over appId.
 */
package com.vivo.sdkplugin.registry;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PackageEntry extends TrackingInfo {
    /**
     * Defaults to false. fromMap changes it only when the map holds a non-empty value for its key.
     */
    public boolean enabled = false;
    private String label;
    // Account and plugin data. The login fills the entry through the TrackingInfo setters:
    // appId holds the open id, appName the user name, packageName the auth token, downloadUrl the
    // parent entry's key (set for a sub-account).
    public String extra;
    private String token;
    private String pkgName;
    private String insPkg;
    private String insVers;
    private String version;
    private String realPkg;
    private String loginName;
    private String loginPassword;
    private String password;

    public static PackageEntry fromMap(Map<String, String> m) {
        // A null or empty map yields null after an error log, so callers must check the result.
        if (m == null || m.size() <= 0) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 168));
            return null;
        } else {
            PackageEntry entry = new PackageEntry();
            String enabledStr = m.get(StringDecoder.decode(new byte[]{}, 201));
            if (!TextUtils.isEmpty(enabledStr)) {
                // Only the exact string "1" enables the entry; any other non-empty value, such as
                // "true" or "0", disables it.
                entry.setEnabled(String.valueOf(1).equals(enabledStr));
            }
            String label = m.get(StringDecryptor.decode(new byte[]{}, 236));
            if (!TextUtils.isEmpty(label)) {
                entry.setLabel(label);
            }
            // TrackingInfo.fromMap fills the inherited fields of this same entry object, after the
            // flag and label have been set.
            TrackingInfo.fromMap(m, entry);

            return entry;
        }
    }

    public boolean hasName() {
        return !TextUtils.isEmpty(this.downloadUrl);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Map<String, String> toMap() {
        Map<String, String> m = new HashMap<>();
        // The flag is written on every call, while the label key is left out when the label is
        // empty.
        String enabledStr = String.valueOf(this.enabled ? 1 : 0);
        m.put(StringDecoder.decode(new byte[]{}, 254), enabledStr);
        if (!TextUtils.isEmpty(this.label)) {
            String labelStr = this.label;
            m.put(StringDecoder.decode(new byte[]{}, 148), labelStr);
        }

        // Calls the inherited toMap(Map) overload, which adds the TrackingInfo fields to the same
        // map.
        toMap(m);
        return m;
    }

    /**
     * For example, downloadUrl "p1" with appId "a1" gives "p1", and an empty downloadUrl gives
     * "a1". getUserId returns this value, so a sub-account reports its parent key as its user id.
     */
    public String resolveName() {
        if (!TextUtils.isEmpty(this.downloadUrl)) {
            return this.downloadUrl;
        }
        return this.appId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getOpenId() {
        return appId;
    }

    /**
     * getUserName, getName and getNickname all return the same appName field.
     */
    public String getUserName() {
        return appName;
    }

    public String getName() {
        return appName;
    }

    public String getNickname() {
        return appName;
    }

    public String getUserId() {
        return resolveName();
    }

    public String getAuthToken() {
        return packageName;
    }

    /**
     * getAccessToken and getToken share the token field, which is set only through setToken and is
     * not written by toMap here.
     */
    public String getAccessToken() {
        return token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** Key of the parent entry of a sub-account (see {@link #hasName()}). */
    public String getParentKey() {
        return downloadUrl;
    }

    public String getValue() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPkgName(String pkg) {
        this.pkgName = pkg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * getIdentity and getVersionCode both return the version field set by setVersion.
     */
    public String getIdentity() {
        return version;
    }

    public String getVersionCode() {
        return version;
    }

    public String getInsPkg() {
        return insPkg;
    }

    public void setInsPkg(String insPkg) {
        this.insPkg = insPkg;
    }

    public String getInsVers() {
        return insVers;
    }

    public void setInsVers(String insVers) {
        this.insVers = insVers;
    }

    public void setRealPkg(String realPkg) {
        this.realPkg = realPkg;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // Field values, including appId and extra, appear only when LOG.DEBUG is set; otherwise
        // the superclass's toString is used.
        if (LOG.DEBUG) {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 77)).append(this.appId).append(StringDecoder.decode(new byte[]{}, 130)).append(this.downloadUrl).append(StringDecoder.decode(new byte[]{}, 184)).append(this.adSource).append(StringDecryptor.decode(new byte[]{}, 114)).append(this.enabled).append(StringDecoder.decode(new byte[]{}, 67)).append(this.extra).append(StringDecoder.decode(new byte[]{}, 149));
            return append.toString();
        }
        return super.toString();
    }
}
