/*
 * Holds the game's init options and converts them to and from a string map. appendToMap always
 * writes appType, selfCheck and passPrivacy, and writes processName only when it is set; fromMap
 * reads the same keys back. The init callback stays on the object and is never written to the map.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.Map;

/** The game's init options; carried to the client as a string map. */
public class VivoConfigInfo {
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_SELF_CHECK = "selfCheck";
    private static final String KEY_PASS_PRIVACY = "passPrivacy";
    private static final String KEY_PROCESS_NAME = "processName";

    /**
     * Stays -1 until set; fromMap leaves it unchanged when the key is missing, empty or not an
     * integer.
     */
    private int appType = -1;
    private boolean selfCheck;
    private boolean passPrivacy;
    private String processName;
    private InitCallback initCallback;

    public VivoConfigInfo() {
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void appendToMap(Map<String, String> map) {
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        if (processName != null) {
            map.put(KEY_PROCESS_NAME, processName);
        }
    }

    /**
     * A null map changes nothing; in a round trip, appType 3 is written as "3" and parsed back to
     * 3.
     */
    public void fromMap(Map<String, String> map) {
        if (map == null) {
            return;
        }
        String type = map.get(KEY_APP_TYPE);
        if (!TextUtils.isEmpty(type)) {
            try {
                appType = Integer.parseInt(type);
            } catch (NumberFormatException ignored) {
            }
        }
        // parseBoolean gives false for a missing key or for any text other than "true" in any
        // letter case, so both flags are reset rather than kept.
        selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
        passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
        // A missing key sets processName to null and drops any earlier value.
        processName = map.get(KEY_PROCESS_NAME);
    }
}
