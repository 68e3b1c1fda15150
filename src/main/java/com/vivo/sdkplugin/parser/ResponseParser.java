/*
 * Turns a server JSON reply into a VerifyResult. It reads one nested object and copies seven
 * values from it: status, message, error code, token, signature, timeout and version.
 */
package com.vivo.sdkplugin.parser;

import com.vivo.sdkplugin.model.VerifyResult;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.utils.JsonParser;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public class ResponseParser extends DataParser {

    @Override
    public LoadedData parseData(JSONObject content) {
        VerifyResult data = new VerifyResult();
        JSONObject object = JsonParser.getJSONObject(content, StringDecoder.decode(new byte[]{}, 34));
        // If the nested object is absent, a VerifyResult is still returned, but none of its
        // setters are called.
        if (object != null) {
            data.setStatus(JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 199)));
            data.setMessage(JsonParser.getString(object, StringDecoder.decode(new byte[]{}, 120)));
            data.setErrorCode(JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 216)));
            data.setToken(JsonParser.getString(object, StringDecoder.decode(new byte[]{}, 183)));
            data.setSignature(JsonParser.getString(object, StringDecoder.decode(new byte[]{}, 53)));
            data.setTimeout(JsonParser.getInt(object, StringDecoder.decode(new byte[]{}, 101)));
            data.setVersion(JsonParser.getInt(object, StringDecryptor.decode(new byte[]{}, 39)));
        }

        return data;
    }
}
