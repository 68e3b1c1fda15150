package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A command the service app sends to the SDK, identified by its code. */
public abstract class Callback {
    private final int code;
    private final Map<String, String> params = new HashMap<>();

    public Callback(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public void setParams(String json) {
        params.clear();
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.optString(key, null));
            }
        } catch (Exception ignored) {
        }
    }

    public abstract void doExec(Context context, boolean isServiceCallAlive);
}
