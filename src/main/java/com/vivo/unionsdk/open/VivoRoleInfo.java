package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** The game's role data, reported to the service app as it is. */
public class VivoRoleInfo {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public Map<String, String> toMapParams() {
        return new HashMap<>(values);
    }
}
