/*
 * Guards JSON response parsing: parse rejects a null object with RequestException code 402123, so
 * subclasses' parseJson only ever receives a non-null object.
 */
package com.vivo.mobilead.parser;

import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.request.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ParserBase {

    public Object parse(JSONObject responseJSON) throws RequestException, JSONException {
        if(null == responseJSON) throw new RequestException(402123, StringDecoder.decode(new byte[]{}, 11));
        return parseJson(responseJSON);
    }

    public abstract Object parseJson(JSONObject json) throws RequestException, JSONException;


}
