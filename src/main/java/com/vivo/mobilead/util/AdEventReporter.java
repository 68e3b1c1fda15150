package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the events of an ad's pages: an event of the page with its data, or a click with the
 * places it went down and up (-999 where unknown).
 */
public class AdEventReporter {
    /** an event the ad's page sent, from the given source and position */
    public static void report(AdModel adModel, String source, String positionId, String event, String payload,
                              String extra1, String extra2) {
        JSONObject data = new JSONObject();
        try {
            data.put("source", source);
            data.put("positionId", positionId);
            data.put("payload", payload);
        } catch (JSONException ignore) {
        }
        AdReportUtil.reportAdEvent(adModel, event, data.toString());
    }

    /** a click: where it went down and up on the screen and in the view, and the widget's area and position */
    public static void report(AdModel adModel, String event, int downRawX, int downRawY, int upRawX, int upRawY,
                              int downX, int downY, int upX, int upY, String sourceId, String extraInfo,
                              String extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("downRawX", downRawX).put("downRawY", downRawY).put("upRawX", upRawX).put("upRawY", upRawY);
            data.put("downX", downX).put("downY", downY).put("upX", upX).put("upY", upY);
            data.put("sourceId", sourceId);
            data.put("extraInfo", extraInfo);
        } catch (JSONException ignore) {
        }
        AdReportUtil.reportAdEvent(adModel, event, data.toString());
    }
}
