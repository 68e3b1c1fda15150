// Stand-in for the outside APK channel-reader library's result type (not served as a jar).
// Holds the channel read from an APK file, or the error that stopped the read.
package com.vivounion.ic.channelunit.item;

public class ChannalInfo {
    private final String channel;
    public Throwable mException;

    public ChannalInfo(String channel, Throwable exception) {
        this.channel = channel;
        this.mException = exception;
    }

    public boolean isRight() {
        return mException == null && channel != null && channel.length() > 0;
    }

    public String getChannel() {
        return channel;
    }
}
