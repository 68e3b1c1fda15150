/*
 * Collects what is known about one ad click as public mutable fields that callers fill in stages:
 * create sets the coordinates, the flag and the source, and chained setters add the rest. Each
 * setter writes one field and returns the same instance, so an event is built by one call chain
 * and then read field by field. Fields nobody sets keep Java defaults (0, false, null), apart from
 * the two fields that have initializers.
 */
package com.vivo.mobilead.model;

import android.view.View;

/**
 * One click on an ad widget: where it fell, what was clicked and how, handed to the click listeners and reports.
 * The setters chain; the with* names are the same setters under the names some callers use.
 */
public class AdClickEvent {
    /** clicked-percent limit checked against the ad's settings (ViewUtils.checkShowLimit); -1 = none */
    public int clickedPercentLimit = -1;
    /**
     * No setter or create writes these five fields, so only direct field writes fill them.
     */
    public int alphaPercent;
    public String viewPosition;
    public String reportedAlpha;
    public String reportedPosition;
    public String extraInfo;

    public int rawX;
    public int rawY;
    public double clickX;
    public double clickY;
    public boolean clickFlag;
    /**
     * Starts at DEFAULT; create and setSource replace it with whatever kind they are given, null
     * included.
     */
    public AdConstants.ClickSourceKind sourceKind = AdConstants.ClickSourceKind.DEFAULT;
    public boolean jump;
    public int area;
    public double alphaRatio;
    public double areaRatio;
    public View view;
    public double offsetX;
    public double offsetY;
    public int localX;
    public int localY;
    public boolean success;
    public int clickType;
    public double score;
    public String sourceId;
    public int adType;
    public String adId;
    public int clickPosition;
    public boolean installed;
    public int downloadState;
    public int clickArea;
    public boolean autoClick;
    public BackUrlInfo backUrlInfo;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int mode;

    /**
     * Copies the raw coordinates as given and widens the view coordinates to double: create(540,
     * 1200, 30, 45, true, CARD) gives rawX 540 and clickX 30.0. Every other field keeps its
     * default.
     */
    public static AdClickEvent create(int rawX, int rawY, int x, int y, boolean clickFlag,
                                      AdConstants.ClickSourceKind kind) {
        AdClickEvent event = new AdClickEvent();
        event.rawX = rawX;
        event.rawY = rawY;
        event.clickX = x;
        event.clickY = y;
        event.clickFlag = clickFlag;
        event.sourceKind = kind;
        return event;
    }

    public AdClickEvent setJump(boolean jump) { this.jump = jump; return this; }
    /**
     * The with* methods and setSourceKind delegate to the matching set* method, so both names
     * write the same field and return the same object.
     */
    public AdClickEvent withJump(boolean jump) { return setJump(jump); }
    public AdClickEvent setArea(int area) { this.area = area; return this; }
    public AdClickEvent withArea(int area) { return setArea(area); }
    public AdClickEvent setView(View view) { this.view = view; return this; }
    public AdClickEvent setSource(AdConstants.ClickSourceKind kind) { this.sourceKind = kind; return this; }
    public AdClickEvent setSourceKind(AdConstants.ClickSourceKind kind) { return setSource(kind); }
    public AdClickEvent setAlphaRatio(double ratio) { this.alphaRatio = ratio; return this; }
    public AdClickEvent setAreaRatio(double ratio) { this.areaRatio = ratio; return this; }
    /**
     * withMode has no set* counterpart; mode is filled only through it or by a direct field write.
     */
    public AdClickEvent withMode(int mode) { this.mode = mode; return this; }
    /**
     * These setters can overwrite what create stored: setClickX(12.5) after create replaces clickX
     * and leaves rawX as it was.
     */
    public AdClickEvent setRawX(int x) { this.rawX = x; return this; }
    public AdClickEvent setRawY(int y) { this.rawY = y; return this; }
    public AdClickEvent setClickX(double x) { this.clickX = x; return this; }
    public AdClickEvent setClickY(double y) { this.clickY = y; return this; }
    public AdClickEvent setClickFlag(boolean flag) { this.clickFlag = flag; return this; }
    public AdClickEvent setOffsetX(double x) { this.offsetX = x; return this; }
    public AdClickEvent setOffsetY(double y) { this.offsetY = y; return this; }
    public AdClickEvent setLocalX(int x) { this.localX = x; return this; }
    public AdClickEvent setLocalY(int y) { this.localY = y; return this; }
    public AdClickEvent setSuccess(boolean success) { this.success = success; return this; }
    public AdClickEvent setClickType(int type) { this.clickType = type; return this; }
    public AdClickEvent setScore(double score) { this.score = score; return this; }
    public AdClickEvent setSourceId(String sourceId) { this.sourceId = sourceId; return this; }
    public AdClickEvent setAdType(int adType) { this.adType = adType; return this; }
    public AdClickEvent setAdId(String adId) { this.adId = adId; return this; }
    public AdClickEvent setClickPosition(int position) { this.clickPosition = position; return this; }
    public AdClickEvent setInstalled(boolean installed) { this.installed = installed; return this; }
    public AdClickEvent setDownloadState(int state) { this.downloadState = state; return this; }
    public AdClickEvent setClickArea(int area) { this.clickArea = area; return this; }
    public AdClickEvent setAutoClick(boolean autoClick) { this.autoClick = autoClick; return this; }
    public AdClickEvent setBackUrlInfo(BackUrlInfo info) { this.backUrlInfo = info; return this; }
    public AdClickEvent setDownX(int x) { this.downX = x; return this; }
    public AdClickEvent setDownY(int y) { this.downY = y; return this; }
    public AdClickEvent setUpX(int x) { this.upX = x; return this; }
    public AdClickEvent setUpY(int y) { this.upY = y; return this; }
}
