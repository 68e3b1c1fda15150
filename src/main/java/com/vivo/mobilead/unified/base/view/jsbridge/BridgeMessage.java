/*
 * Wraps one JSON message sent from page script. The constructor reads an action name, a data
 * object, a target and a callback id out of the parsed object by key, and callers read back only
 * the callback id and the data.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import com.vivo.ic.jsonparser.JsonParserUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public class BridgeMessage {
    private String action;
    private JSONObject data;
    private String callbackId;
    private String target;

    /**
     * Each field is read once here and never reassigned afterwards; what a missing key yields
     * depends on JsonParserUtil.
     */
    public BridgeMessage(JSONObject jSONObject) {
        this.action = JsonParserUtil.getString(StringDecoder.decodeString(new byte[]{}, 132), jSONObject);
        this.data = JsonParserUtil.getObject(StringDecryptor.decryptString(new byte[]{}, 50), jSONObject);
        this.target = JsonParserUtil.getString(StringDecoder.decodeString(new byte[]{}, 83), jSONObject);
        this.callbackId = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 147), jSONObject);
    }

    public String getCallbackId() {
        return this.callbackId;
    }

    public JSONObject getData() {
        return this.data;
    }

    @Override
    public String toString() {
        // Builds a debug string from all four fields; a null field prints as "null" through string
        // concatenation.
        return StringDecryptor.decryptString(new byte[]{}, 3) + this.action + "\'" +
                StringDecryptor.decryptString(new byte[]{}, 0) + this.data + StringDecoder.decodeString(new byte[]{}, 206) + this.callbackId
                + "\'"
                + StringDecryptor.decryptString(new byte[]{}, 147)
                + this.target + "\'}";
    }
}
