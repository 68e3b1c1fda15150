package com.vivo.mobilead.player;

/**
 * What a playback reports when it ends: which ad, where, and how long it played.
 */
public class PlayStats {
    public int playType;
    public String adId;
    public String positionId;
    public String token;
    public int sceneType;
    public long playTime;
    public long videoDuration;
    public int reason;
    public String extra;
}
