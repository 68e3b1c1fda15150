/*
 * Builds the parameter map for an ad-list HTTP request when the task is constructed, then sends it
 * when the task is called. The constructor merges the position and device entries, the caller's
 * extras, one ad-type-specific entry, and screen and network details into one map. It wraps that
 * map in an HttpRequest with a ModelListParser for the same ad type and view type. call() sends
 * the request through RetryingRequest and hands either the parsed list or the error code and
 * message to the optional callback.
 */
package com.vivo.mobilead.request;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.config.ResourceInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ad.model.ScreenSize;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.parser.ModelListParser;
import com.vivo.mobilead.util.ClickReporter;
import com.vivo.mobilead.util.ScreenUtils;
import com.vivo.mobilead.util.SettingsManager;
import com.vivo.mobilead.util.TraceIdProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.manager.AdContextManager;
import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class AdListTask implements Callable<List<AdModel>> {
    private ListCallback listener;
    /**
     * Built once in the constructor and reused by call(), so calling the task twice sends the same
     * parameters again.
     */
    private HttpRequest request;

    public AdListTask(String positionId, String requestId, int adType, int vnum, int pageNum, int mRequestNum, int interactionType, String appKey, Map<String, String> extParams, HashMap<String, String> posParams, ListCallback callback, int viewType, int mTemplateId,
                      String mImei, String mCodeId, int mPageSourceType, int mLoadType) {
        this.listener = callback;
        // Stored in ClickReporter before the map is built, because the default branch and the
        // common ad-type entry below read it back through ClickReporter.getAdType() rather than
        // from the local adType.
        ClickReporter.setAdType(adType);

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 175), positionId);
        params.put(StringDecoder.decode(new byte[]{}, 40), mImei);
        // Extras are merged after the position and device entries, so an extra with the same key
        // replaces them, and every put after this point overrides the extras in turn.
        if (null != extParams) {
            params.putAll(extParams);
        }
        // -1 means no template, so the entry is left out; any other value, including 0, is sent as
        // its decimal string.
        if (mTemplateId != -1) {
            String template_id = String.valueOf(mTemplateId);
            params.put(StringDecryptor.decrypt(new byte[]{}, 113), template_id);
        }
        if (!TextUtils.isEmpty(mCodeId)) {
            params.put(StringDecoder.decode(new byte[]{}, 201), mCodeId);
        }
        if (mPageSourceType != 0) {
            String pageSourceType = String.valueOf(mPageSourceType);
            params.put(StringDecoder.decode(new byte[]{}, 216), pageSourceType);
        }
        String loadType = String.valueOf(mLoadType);
        params.put(StringDecryptor.decrypt(new byte[]{}, 231), loadType);
        // A null or empty request id becomes "", so the later put never stores null.
        if (TextUtils.isEmpty(requestId)) {
            requestId = "";
        }
        // Exactly one type-specific entry set is added. Type 2 adds a foreground flag from shared
        // preferences, which defaults to 1 when unset, plus a fixed value. Type 4 adds vnum, type
        // 5 adds viewType, and any other type adds the stored ad type.
        switch (adType) {
            case 2:
                String isInForeground = String.valueOf(com.vivo.mobilead.manager.SharedPrefsManager.getPrefs().getInt(StringDecryptor.decrypt(new byte[]{}, 189), 1));
                params.put(StringDecoder.decode(new byte[]{}, 75), isInForeground);
                params.put(StringDecryptor.decrypt(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 65));
                break;
            case 4:
                String vnumStr = String.valueOf(vnum);
                params.put(StringDecoder.decode(new byte[]{}, 123), vnumStr);
                break;
            case 5:
                String viewTypeStr = String.valueOf(viewType);
                params.put(StringDecoder.decode(new byte[]{}, 55), viewTypeStr);
                break;
            default:
                String adtypeToStr = String.valueOf(ClickReporter.getAdType());
                params.put(StringDecryptor.decrypt(new byte[]{}, 181), adtypeToStr);
                break;
        }

        String adtypeToStr = String.valueOf(ClickReporter.getAdType());
        params.put(StringDecryptor.decrypt(new byte[]{}, 236), adtypeToStr);

        String reqtypeStr = String.valueOf(pageNum);
        params.put(StringDecryptor.decrypt(new byte[]{}, 23), reqtypeStr);

        params.put(StringDecoder.decode(new byte[]{}, 212), requestId);
        // When the JSON string is null or empty, the Base64 entry is omitted entirely rather than
        // sent empty.
        String customParams = HttpUtils.mapToJson(posParams);
        if (!TextUtils.isEmpty(customParams)) {
            String encodeBase64 = HttpUtils.base64Encode(customParams);
            params.put(StringDecoder.decode(new byte[]{}, 95), encodeBase64);
        }
        String resolution = SettingsManager.getInstance().getResolution();
        params.put(StringDecryptor.decrypt(new byte[]{}, 183), resolution);
        if (SystemUtils.isVivoPhone() && SettingsManager.getInstance().isTraceEnabled()) {
            String traceid = TraceIdProvider.getInstance().getTraceId(adType);
            params.put(StringDecryptor.decrypt(new byte[]{}, 67), traceid);
        }
        // Screen size and the resource string both need a context; without one, both are skipped
        // and the request still goes out.
        Context context = AdContextManager.getInstance().getContext();
        if (null != context) {
            ScreenSize win = com.vivo.mobilead.manager.ScreenManager.getInstance().getScreenSize(context);
            if (null != win) {
                int screenWidth = win.getWidth();
                int screenHeight = win.getHeight();
                String width = String.valueOf(screenWidth);
                params.put(StringDecoder.decode(new byte[]{}, 186), width);
                String height = String.valueOf(screenHeight);
                params.put(StringDecoder.decode(new byte[]{}, 135), height);
            }
            if (SystemUtils.isVivoPhone()) {
                String resString = ResourceInfo.getResString(context);
                params.put(StringDecoder.decode(new byte[]{}, 23), resString);
            }
        }
        // Sent only for pageNum 2 together with adType 5; for example, pageNum 1 or adType 4
        // leaves it out.
        if (2 == pageNum && 5 == adType) {
            String newsFlowCount = String.valueOf(mRequestNum);
            params.put(StringDecryptor.decrypt(new byte[]{}, 49), newsFlowCount);
        }
        String netType = AdContextManager.getInstance().getNetType();
        params.put(StringDecryptor.decrypt(new byte[]{}, 134), netType);
        String responsiveLayout = String.valueOf(interactionType);
        params.put(StringDecryptor.decrypt(new byte[]{}, 183), responsiveLayout);
        String readMode = ScreenUtils.getReadMode();
        params.put(StringDecryptor.decrypt(new byte[]{}, 178), readMode);
        request = new HttpRequest(2, AdConstants.AD_REQUEST_URL, params, null,
                new ModelListParser(adType, viewType));
    }

    @Override
    public List<AdModel> call() throws Exception {
        RetryingRequest requester = new RetryingRequest(request);

        try {
            // Only RequestException is caught below, so any other exception, including a failed
            // cast, leaves call() without notifying the listener.
            List<AdModel> adModelList = (List<AdModel>) requester.request();

            if (null != listener) {
                listener.onSuccess(adModelList);
            }
            return adModelList;

        } catch (RequestException e) {
            // On failure, the listener gets the code and message, and the caller receives null
            // instead of an exception.
            if (null != listener) {
                listener.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
            return null;
        }

    }
}
