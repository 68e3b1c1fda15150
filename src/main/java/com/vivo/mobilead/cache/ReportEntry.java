/*
 * Collects four strings through setters and serializes them into a JSONObject for a report. code
 * and label start as empty strings, while value and detail start as null.
 */
package com.vivo.mobilead.cache;

import com.vivo.mobilead.util.LogUtil;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONObject;

/**
 *  上报实体类
 * 用于生成 JSON 报文
 *
 */
public class ReportEntry {
    private String code = "";
    private String value;

    private String label = "";
    private String detail;

    public void setValue(String value) {
        this.value = value;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Builds a new object on every call, so later setter calls affect only later results.
     */
    public JSONObject toJson(){
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // org.json's put removes the key when the value is null, so an unset value or detail
            // does not appear in the output.
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 96), value);
            jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 83), detail);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 219), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 54), label);

        } catch (Exception e) {
            String sb =StringDecryptor.decryptString(new byte[]{}, 102)+ e;
            LogUtil.error(StringDecoder.decode(new byte[]{}, 124), sb);
            // On any exception, the error is logged and null is returned, so callers must check
            // for null.
            return null;
        }
        return jsonObject;
    }

}
