/*
 * Holds a module's descriptor fields and converts it to and from a JSON string with org.json, and
 * orders instances by version.
 */
package com.vivo.unionsdk.module.info;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public class ModuleInfo implements Comparable<ModuleInfo> {
    public String name;
    public int version;
    public int priority;
    public boolean enabled;
    public String url;
    public String hash;
    public int retryCount;

    /**
     * Orders by version alone. A null argument returns 1, so it sorts below this one. For versions
     * 5 and 3 the result is 2, so higher versions sort later.
     */
    @Override
    public int compareTo(ModuleInfo another) {
        if (another == null) {
            return 1;
        }
        return this.version - another.version;
    }

    @Override
    public String toString() {
        // Wraps the toJson output between two decoded strings. If toJson fails, the middle part is
        // the empty string it returns.
        return StringDecryptor.decryptString(new byte[]{}, 138) + ModuleInfo.toJson(this) + StringDecryptor.decryptString(new byte[]{}, 31);
    }

    /**
     * Every key is required. getString, getInt and getBoolean throw JSONException when a key is
     * missing or has the wrong type. That exception, or any other such as one from malformed JSON
     * text, makes the method return null rather than a partly filled object.
     */
    public static ModuleInfo fromJson(String json) {
        try {
            ModuleInfo moduleInfo = new ModuleInfo();
            JSONObject jsonObject = new JSONObject(json);
            moduleInfo.name = jsonObject.getString(StringDecryptor.decryptString(new byte[]{}, 54));
            moduleInfo.version = jsonObject.getInt(StringDecoder.decodeString(new byte[]{}, 106));
            moduleInfo.retryCount = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{}, 123));
            moduleInfo.url = jsonObject.getString(StringDecoder.decodeString(new byte[]{}, 215));
            moduleInfo.hash = jsonObject.getString(StringDecoder.decodeString(new byte[]{}, 174));
            moduleInfo.priority = jsonObject.getInt(StringDecryptor.decryptString(new byte[]{}, 164));
            moduleInfo.enabled = jsonObject.getBoolean(StringDecoder.decodeString(new byte[]{}, 68));
            return moduleInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes all seven fields under decoded keys. A null moduleInfo throws NullPointerException on
     * the first field read, which is caught and returns an empty string, as does any JSONException
     * from put. A null name, url or hash leaves that key out, since org.json's put removes a key
     * given a null value.
     */
    public static String toJson(ModuleInfo moduleInfo) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 193), moduleInfo.name);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 135), moduleInfo.version);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 243), moduleInfo.retryCount);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 61), moduleInfo.url);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 125), moduleInfo.hash);
            jsonObject.put(StringDecoder.decodeString(new byte[]{}, 3), moduleInfo.priority);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 121), moduleInfo.enabled);
            return jsonObject.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
