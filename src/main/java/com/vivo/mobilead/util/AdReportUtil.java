/*
 * Each public method names one kind of report and hands its arguments, in order, to send, which
 * joins them into one pipe-separated line and logs it. Methods that take an AdModel reduce it to
 * its ad id through idOf, so a missing model still produces a line. The class holds no state
 * besides the log tag, and its methods may be called in any order.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdClickEvent;

/**
 * Reports of the ad SDK: requests, load results, exposures, clicks and page, video, download and
 * open events. Each report is one line of its name and fields, logged under the tag "AdReport"; the
 * report server's address is not in the tree, so nothing is sent from here.
 */
public class AdReportUtil {
    private static final String TAG = "AdReport";

    /**
     * Builds the name, then each field prefixed by '|', using StringBuilder.append(Object), so a
     * null field prints as the text null and numbers and booleans print in their usual form; for
     * example send("click", "a1", "p9") logs click|a1|p9, and a call with no fields logs the name
     * alone.
     */
    private static void send(String name, Object... fields) {
        StringBuilder line = new StringBuilder(name);
        for (Object field : fields) {
            line.append('|').append(field);
        }
        LogUtil.d(TAG, line.toString());
    }

    /**
     * A null model gives a null id, which send writes as null, so the line keeps the same number
     * of fields.
     */
    private static String idOf(AdModel adModel) {
        return adModel != null ? adModel.getAdId() : null;
    }

    public static void report(AdModel adModel, String positionId, int type, int result) {
        send("report", idOf(adModel), positionId, type, result);
    }

    public static void reportAdEvent(AdModel adModel, String event, String url) {
        send("adEvent", idOf(adModel), event, url);
    }

    /**
     * Same report name as the three-argument overload; the extra value becomes a fourth field, so
     * lines of the two overloads differ only in length.
     */
    public static void reportAdEvent(AdModel adModel, String event, String url, String extra) {
        send("adEvent", idOf(adModel), event, url, extra);
    }

    public static void reportClick(AdModel adModel, String positionId) {
        send("click", idOf(adModel), positionId);
    }

    /**
     * Overload without a model: the event, ids and flags are logged as given, the booleans as true
     * or false.
     */
    public static void reportClick(String event, String source, String token, String requestId, String positionId,
                                   int clickArea, boolean auto, boolean bidding) {
        send("click", event, source, token, requestId, positionId, clickArea, auto, bidding);
    }

    public static void reportClickEvent(AdModel adModel, int sourceType, AdClickEvent event, String source,
                                        boolean auto, String interactionType) {
        // A null event is written as -1 for both click type and download state, so seven fields
        // follow the name either way.
        send("clickEvent", idOf(adModel), sourceType, event != null ? event.clickType : -1,
                event != null ? event.downloadState : -1, source, auto, interactionType);
    }

    public static void reportDownloadStart(AdModel adModel, String sourceId, int downloadType) {
        send("downloadStart", idOf(adModel), sourceId, downloadType);
    }

    public static void reportExposure(String event, String source, String token, String requestId,
                                      String positionId, long showTime, int position, boolean bidding) {
        send("exposure", event, source, token, requestId, positionId, showTime, position, bidding);
    }

    public static void reportLoadResult(String positionId, String requestId, String event, String token,
                                        int cached, int count, int result, int code, String message, int source,
                                        boolean bidding) {
        send("loadResult", positionId, requestId, event, token, cached, count, result, code, message, source,
                bidding);
    }

    public static void reportOpenResult(AdModel adModel, int result, int code, String message, String sourceId,
                                        int x, int y, String adId) {
        // The id field is the adId argument, not one read from the model through idOf.
        send("openResult", adId, result, code, message, sourceId, x, y);
    }

    public static void reportRequest(String positionId, String requestId, String event, int count, int cached,
                                     int type, int source, int mode, boolean bidding) {
        send("request", positionId, requestId, event, count, cached, type, source, mode, bidding);
    }

    public static void reportSourceClick(AdModel adModel, String sourceAppend) {
        send("sourceClick", idOf(adModel), sourceAppend);
    }

    public static void reportVideoEvent(String event, String source, String positionId, String token,
                                        String requestId, int type, boolean bidding) {
        send("videoEvent", event, source, positionId, token, requestId, type, bidding);
    }

    public static void reportWebEvent(AdModel adModel, String sourceId, int type, int result) {
        send("webEvent", idOf(adModel), sourceId, type, result);
    }

    /**
     * Shares the name downloadStart with the overload taking a source id; here the fields are
     * action type, result code and trace id.
     */
    public static void reportDownloadStart(AdModel adModel, int actionType, int resultCode, String traceId) {
        send("downloadStart", idOf(adModel), actionType, resultCode, traceId);
    }

    public static void reportDownloadResult(AdModel adModel, int result, int code, String traceId) {
        send("downloadResult", idOf(adModel), result, code, traceId);
    }

    public static void reportDownloadResume(AdModel adModel, int actionType, String traceId) {
        send("downloadResume", idOf(adModel), actionType, traceId);
    }

    public static void reportDownloadStatus(AdModel adModel, String traceId) {
        send("downloadStatus", idOf(adModel), traceId);
    }

    public static void reportInstallStart(AdModel adModel) {
        send("installStart", idOf(adModel));
    }

    public static void reportInstallResult(AdModel adModel, int result) {
        send("installResult", idOf(adModel), result);
    }

    public static void reportInstallPageResult(AdModel adModel, int result) {
        send("installPageResult", idOf(adModel), result);
    }

    public static void reportPlay(String adId, String positionId, String token, int sceneType, int playType,
                                  long playTime, long videoDuration, int reason, String extraKey, String extra) {
        // Ten fields follow the name, with play time and video duration printed as plain longs.
        send("play", adId, positionId, token, sceneType, playType, playTime, videoDuration, reason, extraKey, extra);
    }
}
