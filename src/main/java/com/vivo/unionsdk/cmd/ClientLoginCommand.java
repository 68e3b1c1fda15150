package com.vivo.unionsdk.cmd;

/** Asks the service app to log in again with the last login. */
public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(String loginInfo, boolean silent) {
        put("loginInfo", loginInfo);
        put("silent", silent);
    }
}
