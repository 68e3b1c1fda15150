package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/**
 * Reports an event of an ad with its value.
 */
public class EventUtil {
    public static void reportEvent(AdModel adModel, String event, String value) {
        AdReportUtil.reportAdEvent(adModel, event, value);
    }
}
