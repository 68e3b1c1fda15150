/*
 * Turns an ad response JSON into a single AdModel. It logs the body and the code and message
 * fields, then on code 1 hands the nested object to AdModelFactory. Any other code becomes a
 * RequestException whose code and message come from CodeTable, with the server message as
 * fallback.
 */
package com.vivo.mobilead.parser;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdModelFactory;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.codes.CodeTable;
import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class AdModelParser extends JsonResponseParser {

    @Override
    public Object parseJson(JSONObject json) throws RequestException, JSONException {
        AdModel adModel = null;
        // A null body returns null rather than throwing.
        if(json != null){
            String msg = StringDecoder.decode(new byte[]{}, 38) + json;
            LogUtil.info(StringDecoder.decode(new byte[]{}, 175), msg);
            int code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 114), json);
            String message = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 234), json);
            String msg1 = StringDecryptor.decryptString(new byte[]{}, 18) + code + StringDecryptor.decryptString(new byte[]{}, 57) + message;
            LogUtil.info(StringDecoder.decode(new byte[]{}, 59), msg1);
            switch (code){
                case 1:{
                    // A missing nested object is only logged, and createModel still receives null.
                    JSONObject adObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 177), json);
                    if(adObj == null){
                        LogUtil.info(StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 158));
                    }else {
                        LogUtil.info(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 220));
                    }
                    adModel = AdModelFactory.getInstance().createModel(adObj);
                    break;
                }
                default:
                    // Every code except 1 lands here, so a code of 0 is thrown as
                    // CodeTable.parseCodeD(0).
                    throw new RequestException(CodeTable.parseCodeD(code), CodeTable.getMessageOrDefault(code, message));

            }
        }
        return adModel;
    }
}
