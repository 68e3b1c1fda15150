/*
 * Holds one cached ad record: a raw payload and package name with save time, count, network type
 * and expiry set at construction, plus metadata such as source, ad model, position id, title,
 * extra, error code, url, message, retry count and ad type filled in later through setters. The
 * code field is filled only by extractCode, which parses it out of the payload. toString prints
 * every field, including that code. The static applyParams does not touch instance state; it
 * appends non-empty query parameters to a URL and logs the result.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.LogUtil;

import java.util.Map;

import guard.logging.core.runtime.output.Logger;
import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

import org.json.JSONObject;

/**
 * 广告实体类
 * 用于存储广告相关信息
 *
 */
public class AdRecord {

    private String payload;

    private String packageName;

    // 保存时间
    private long timestamp;

    /**
     * The two-argument constructor sets this to 1; the six-argument one takes it from the caller.
     */
    private int count;

    private int networkType;

    /**
     * The two-argument constructor sets this to -1; setExpireTime can replace it.
     */
    private long expireTime;

    /**
     * Nothing in this class changes this field, so isEnabled returns true for every instance.
     */
    private boolean enabled = true;


    //广告来源
    private String source;

    //广告样式
    private AdModel adModel;

    // 广告id
    private String posId;

    // 广告标题
    private String title;

    private String extra;

    //错误信息码
    private int errorCode;

    private String url;

    /**
     * Stays null until extractCode finds the marker in the payload; getters never read it
     * directly.
     */
    private String code;

    private String message;

    private int adType;

    public void setAdType(int adType){
        this.adType = adType;
    }


    public int getAdType() {
        return adType;
    }


    // 从 payload 中截取 code（最多 3 个字符）
    public String extractCode() {
        // When the payload is empty or lacks the marker, nothing is parsed and the earlier code
        // value is returned, which is null if it was never set.
        if (!TextUtils.isEmpty(payload)
                && payload.contains(StringDecryptor.decryptString(new byte[]{}, 33))) {
            String key = StringDecryptor.decryptString(new byte[]{}, 247);
            // Points six characters past the start of key in the payload.
            int keyIndex = payload.indexOf(key) + 6;
            // Despite its name, this is the exclusive end index: three characters after keyIndex,
            // which caps the code at three characters.
            int beginIndex = keyIndex + 3;
            // For example, with a payload of length 10 and keyIndex 8, beginIndex 11 > 9, so
            // substring(8) returns the last 2 characters; with keyIndex 5, beginIndex 8 ≤ 9, so
            // substring(5, 8) returns exactly 3.
            if (beginIndex > payload.length() - 1) {
                code = payload.substring(keyIndex);
            } else {
                code = payload.substring(keyIndex, beginIndex);
            }
            LogUtil.debug(StringDecryptor.decryptString(new byte[]{}, 243), StringDecryptor.decryptString(new byte[]{}, 204)+ code);
        }

        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public AdRecord(String payload, String packageName, long timestamp, int count, int networkType, long expireTime) {
        this.payload = payload;
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.count = count;
        this.networkType = networkType;
        this.expireTime = expireTime;
    }

    /**
     * Starts at 0 and only changes through setRetryCount.
     */
    private int retryCount = 0;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public String getPosId() {
        return posId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 构造方法
     *
     * @param payload     原始数据
     * @param packageName 包名
     */
    public AdRecord(String payload, String packageName) {
        // Fills the remaining fields with defaults: the current time, count 1, network type 0 and
        // expire time -1.
        this.payload = payload;
        this.packageName = packageName;
        this.timestamp = System.currentTimeMillis();
        this.count = 1;
        this.networkType = 0;
        this.expireTime = -1;
    }

    public int getCount() {
        return count;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public String getSource() {
        return source;
    }

    public String getExtra() {
        return extra;
    }

    public int getNetworkType() {
        return networkType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getMessage() {
        // Returns "" for both null and empty, so callers never get null from this getter.
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public String getPayload() {
        return payload;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptString(new byte[]{}, 150) + expireTime + StringDecoder.decode(new byte[]{}, 148)
                + payload + StringDecoder.decode(new byte[]{}, 63) + timestamp + StringDecryptor.decryptString(new byte[]{}, 148) + count + StringDecryptor.decryptString(new byte[]{}, 50) + networkType
                + StringDecryptor.decryptString(new byte[]{}, 46) + packageName + StringDecoder.decode(new byte[]{}, 36) + source + StringDecoder.decode(new byte[]{}, 226) + posId
                + StringDecryptor.decryptString(new byte[]{}, 57) + extra + StringDecryptor.decryptString(new byte[]{}, 136) + errorCode + StringDecryptor.decryptString(new byte[]{}, 122) + retryCount
                + StringDecryptor.decryptString(new byte[]{}, 233) + code + StringDecoder.decode(new byte[]{}, 54) + message + StringDecoder.decode(new byte[]{}, 100);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getPackageName() {
        return packageName;
    }


    /**
     * 将非空的参数逐个拼接到链接上
     */
    public static String applyParams(String url, Map<String, String> params) {
        // A null map leaves the URL unchanged.
        if (params == null) {
            return url;
        }
        String value;
        for (String key : params.keySet()) {
            value = params.get(key);
            // Entries whose value is null or empty are skipped; the rest are appended in the map's
            // keySet iteration order.
            if (!TextUtils.isEmpty(value)) {
                url = AdManager.appendParam(url, key, value);
            }
        }
        // The logged JSON holds the whole map, including the skipped empty entries, so it can list
        // more keys than the URL contains.
        JSONObject jsonObject = new JSONObject(params);
        Logger.log(StringDecoder.decode(new byte[]{}, 183), jsonObject.toString());
        Logger.log(StringDecryptor.decryptString(new byte[]{}, 99), url);
        return url;
    }



    public void setTitle(String title) {
        this.title = title;
    }
}
