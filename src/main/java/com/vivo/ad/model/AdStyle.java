/*
 * Holds the tuning values for shake detection, the slide length that counts as a click, and a
 * scale factor for an interactive ad. It parses nothing itself. Every value starts at zero, except
 * scaleFactor, which starts at 1, and values come in through the setters. applyModules changes the
 * margin in place, so the order of setShakeMargin and applyModules matters.
 */
package com.vivo.ad.model;

/**
 * How an interactive ad reacts: the shake it waits for and the slide it takes as a click.
 */
public class AdStyle {
    private float shakeIntensity;
    private float shakeThreshold;
    private float shakeMinScore;
    private float shakeDelay;
    private long shakeDuration;
    private int shakeCount;
    private float shakeMinDelta;
    private float shakeMaxDelta;
    private float shakeSpeed;
    private float shakeStrength;
    private long startDelay;
    private float shakeDistance;
    private long endDelay;
    private float shakeMargin;
    private float shakeSensitivity;
    private float shakeDecay;
    /** slide length, in dp, that counts as a click */
    private float slideThreshold;
    private float scaleFactor = 1f;

    public float getShakeIntensity() {
        return shakeIntensity;
    }

    public float getShakeThreshold() {
        return shakeThreshold;
    }

    public float getShakeMinScore() {
        return shakeMinScore;
    }

    public float getShakeDelay() {
        return shakeDelay;
    }

    public long getShakeDuration() {
        return shakeDuration;
    }

    public int getShakeCount() {
        return shakeCount;
    }

    public float getShakeMinDelta() {
        return shakeMinDelta;
    }

    public float getShakeMaxDelta() {
        return shakeMaxDelta;
    }

    public float getShakeSpeed() {
        return shakeSpeed;
    }

    public float getShakeStrength() {
        return shakeStrength;
    }

    /**
     * Setters overwrite without range checks, so zero or negative values are stored as given.
     */
    public void setShakeStrength(float shakeStrength) {
        this.shakeStrength = shakeStrength;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public float getShakeDistance() {
        return shakeDistance;
    }

    public void setShakeDistance(float shakeDistance) {
        this.shakeDistance = shakeDistance;
    }

    public long getEndDelay() {
        return endDelay;
    }

    public void setEndDelay(long endDelay) {
        this.endDelay = endDelay;
    }

    public float getShakeMargin() {
        return shakeMargin;
    }

    /**
     * Setting the margin after applyModules discards the scaling, so set the margin first and
     * scale it afterwards.
     */
    public void setShakeMargin(float shakeMargin) {
        this.shakeMargin = shakeMargin;
    }

    public float getShakeSensitivity() {
        return shakeSensitivity;
    }

    public void setShakeSensitivity(float shakeSensitivity) {
        this.shakeSensitivity = shakeSensitivity;
    }

    public float getShakeDecay() {
        return shakeDecay;
    }

    public void setShakeDecay(float shakeDecay) {
        this.shakeDecay = shakeDecay;
    }

    public float getSlideThreshold() {
        return slideThreshold;
    }

    /**
     * Stored as given, in dp. Conversion to pixels is left to the caller.
     */
    public void setSlideThreshold(float slideThreshold) {
        this.slideThreshold = slideThreshold;
    }

    /** the template's scale; sizes read from the style are multiplied by it */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /** scales the shake margin by the screen's factor */
    public void applyModules(float module) {
        // Multiplies in place, so each call compounds. For example, a margin of 10 with module 1.5
        // becomes 15, and a second call makes it 22.5. A module of 0 clears the margin.
        shakeMargin *= module;
    }
}
