package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A command the service app sends to the SDK, identified by its code. */
public abstract class Callback {
    private final Map<String, String> params = new HashMap<>();

    /** The code is the one {@link CommandClient} registers the command's factory under. */
    public Callback(int code) {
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
