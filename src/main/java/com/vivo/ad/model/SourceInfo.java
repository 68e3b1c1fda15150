/*
 * Holds five values fixed when the object is built and hands them back unchanged through its
 * getters; with no setters, a changed source needs a new instance.
 */
package com.vivo.ad.model;

/**
 * The material source an ad was shown from, filled into tracking-url macros.
 */
public class SourceInfo {
    private final boolean enabled;
    private final int type;
    private final String id;
    private final long duration;
    private final int count;

    /**
     * Stores the arguments as given, without checks, so id may be null and counts may be zero or
     * negative.
     */
    public SourceInfo(boolean enabled, int type, String id, long duration, int count) {
        this.enabled = enabled;
        this.type = type;
        this.id = id;
        this.duration = duration;
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public long getDuration() {
        return duration;
    }

    public int getCount() {
        return count;
    }
}
