package com.vivo.mobilead.model;

/**
 * Where a touch started and ended, and when it was last seen.
 */
public class TouchInfo {
    /** largest move, in pixels, that still counts as a click */
    private static final float CLICK_SLOP = 10f;

    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private boolean touch;
    private long touchTime;

    public void setStartCoordinate(float x, float y) {
        this.startX = x;
        this.startY = y;
        this.endX = x;
        this.endY = y;
    }

    public void setEndCoordinate(float x, float y) {
        this.endX = x;
        this.endY = y;
    }

    public void setTouch(boolean touch, long time) {
        this.touch = touch;
        this.touchTime = time;
    }

    public long getTouchTime() {
        return touchTime;
    }

    public boolean isTouch() {
        return touch;
    }

    public boolean isClick() {
        return touch && Math.abs(endX - startX) <= CLICK_SLOP && Math.abs(endY - startY) <= CLICK_SLOP;
    }
}
