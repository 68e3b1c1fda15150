package com.vivo.unionsdk.cmd;

/** A generic call the game passes on to the service app. */
public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String opt, String extra) {
        put("opt", opt);
        put("extra", extra);
    }
}
