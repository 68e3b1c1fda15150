/*
 * Parses a response holding a list of ads into a List of AdModel, one per array element. The
 * constructor's type and subType matter only on failure: code 20240401 with type 5 and subType 43
 * turns SwitchManager off before the error is thrown. Unlike AdModelParser, a null body is an
 * error, not a null result.
 */
package com.vivo.mobilead.parser;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.request.RequestException;
import com.vivo.mobilead.unified.base.codes.CodeTable;
import com.vivo.mobilead.unified.exitFloat.SwitchManager;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelListParser extends JsonResponseParser {

    private int type;
    private int subType;

    public ModelListParser(int type, int subType){
        this.type = type;
        this.subType = subType;
    }

    @Override
    public Object parseJson(JSONObject json) throws RequestException, JSONException {
        int code = -1;
        String msg = null;
        if(json != null) {
            code = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 87), json);
            msg = JsonParserUtil.getString(StringDecryptor.decryptString(new byte[]{}, 94), json);
            String msg1 = StringDecryptor.decryptString(new byte[]{}, 214) + code + StringDecryptor.decryptString(new byte[]{}, 160) + msg;
            LogUtil.info(StringDecryptor.decryptString(new byte[]{}, 1), msg1);
            List<AdModel> adModels = new ArrayList<>();
            // With code 1, a missing array fails with 402121, the same code as a null body, while
            // an empty array yields an empty list.
            if(code == 1) {
                JSONArray array = JsonParserUtil.getJSONArray(StringDecoder.decode(new byte[]{}, 248), json);
                if(null != array) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element must be a JSON object, because getJSONObject throws
                        // JSONException otherwise and that aborts the whole parse.
                        AdModel adModel = new AdModel(array.getJSONObject(i));
                        adModels.add(adModel);
                    }
                } else {
                    throw new RequestException(402121, StringDecryptor.decryptString(new byte[]{}, 4));
                }
            }else {
                //  1的code为成功
                //  20240401为全局开关关闭
                if (type == 5 && subType == 43 && code == 20240401) {
                    // The switch is turned off before throwing, so the change persists even though
                    // the caller sees a failure.
                    SwitchManager.getInstance().setEnabled(false);
                }

                throw new RequestException(CodeTable.parseCodeD(code), CodeTable.getMessageOrDefault(code, msg));
            }

            return adModels;
        }else {
            throw new RequestException(402121, StringDecryptor.decryptString(new byte[]{}, 4));
        }
    }
}
