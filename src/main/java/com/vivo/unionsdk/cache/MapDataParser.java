/*
 * Turns a loader response into a LoadedData holding a flat string map. It reads one nested object,
 * parses a string field of it as a second JSON object, and copies each key of that object with its
 * value read as a string.
 */
package com.vivo.unionsdk.cache;

import android.content.Context;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.crypto.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDataParser extends DataParser {
    public MapDataParser(Context context) {
    }

    @Override
    public LoadedData parseData(JSONObject jSONObject) throws JSONException {
        // The payload is a JSON object serialized as a string
        JSONObject jSONObject2 = new JSONObject(jSONObject.getJSONObject(StringDecryptor.decryptString(new byte[]{}, 228)).getString(StringDecryptor.decryptString(new byte[]{}, 230)));
        // An empty inner object gives an empty map, not null, so callers always get a map back
        // when parsing succeeds.
        Map hashMap = new HashMap();
        Iterator<String> keys = jSONObject2.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            hashMap.put(next, jSONObject2.getString(next));
        }
        LoadedData loadedData = new LoadedData();
        loadedData.setData(hashMap);
        return loadedData;
    }
}
