package com.vivo.mobilead.model;

/**
 * Constants of the ad SDK: the ad-server endpoints and the kinds of click sources and report events.
 */
public class AdConstants {
    /** endpoint of the single-ad request (RequestTask); its value is not in the tree */
    public static String REQUEST_URL = "";
    /** endpoint of the ad-list request (AdListTask); its value is not in the tree */
    public static String AD_REQUEST_URL = "";

    /** where a click came from */
    public enum ClickSourceKind {
        DEFAULT, WIDGET_CLICK, CARD, AD_VIEW, H5
    }

    /** report events of an ad */
    public static class ReportEvent {
        public static final String SHOW = "show";
        public static final String CLICK = "click";
    }

    /** sources of reported events */
    public static class EventSource {
        public static final String WEB_PAGE = "webPage";
    }

    /** actions on an ad model */
    public static class AdModel {
        public static final String CLICK = "click";
    }
}
