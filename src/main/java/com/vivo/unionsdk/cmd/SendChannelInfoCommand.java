package com.vivo.unionsdk.cmd;

/** Sends the game's channel id. */
public class SendChannelInfoCommand extends BaseCommand {
    public void setParams(String channel) {
        put("channel", channel);
    }
}
