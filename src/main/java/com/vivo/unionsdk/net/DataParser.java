package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a response's JSON into {@link LoadedData}. */
public abstract class DataParser {

    public abstract LoadedData parseData(JSONObject json) throws JSONException;

    public boolean ignoreResultCodeCheck() {
        return false;
    }
}
