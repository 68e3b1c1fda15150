package com.vivo.unionsdk.cmd;

/** Tells the service app the game launched, with its channel and version. */
public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channel, String version) {
        put("channel", channel);
        put("version", version);
    }
}
