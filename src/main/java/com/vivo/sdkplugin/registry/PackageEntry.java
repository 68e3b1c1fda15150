package com.vivo.sdkplugin.registry;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PackageEntry extends TrackingInfo {
    public boolean enabled = false;
    private String label;

    public static PackageEntry fromMap(Map<String, String> m) {
        if (m == null || m.size() <= 0) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 168));
            return null;
        } else {
            PackageEntry entry = new PackageEntry();
            String enabledStr = m.get(StringDecoder.decode(new byte[]{}, 201));
            if (!TextUtils.isEmpty(enabledStr)) {
                entry.setEnabled(String.valueOf(1).equals(enabledStr));
            }
            String label = m.get(StringDecryptor.decode(new byte[]{}, 236));
            if (!TextUtils.isEmpty(label)) {
                entry.setLabel(label);
            }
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
        String enabledStr = String.valueOf(this.enabled ? 1 : 0);
        m.put(StringDecoder.decode(new byte[]{}, 254), enabledStr);
        if (!TextUtils.isEmpty(this.label)) {
            String labelStr = this.label;
            m.put(StringDecoder.decode(new byte[]{}, 148), labelStr);
        }

        toMap(m);
        return m;
    }

    public String resolveName() {
        if (!TextUtils.isEmpty(this.downloadUrl)) {
            return this.downloadUrl;
        }
        return this.appId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        if (LOG.DEBUG) {
            StringBuilder append = new StringBuilder().append(StringDecoder.decode(new byte[]{}, 77)).append(this.appId).append(StringDecoder.decode(new byte[]{}, 130)).append(this.downloadUrl).append(StringDecoder.decode(new byte[]{}, 184)).append(this.adSource).append(StringDecryptor.decode(new byte[]{}, 114)).append(this.enabled).append(StringDecoder.decode(new byte[]{}, 67)).append(this.extra).append(StringDecoder.decode(new byte[]{}, 149));
            return append.toString();
        }
        return super.toString();
    }
}
