package com.vivo.unionsdk.cmd;

/** Asks the service app to log the player out. */
public class ClientRequestLogoutCommand extends BaseCommand {
    public void setCommandParams(int code) {
        put("code", code);
    }
}
