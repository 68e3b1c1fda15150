package com.vivo.unionsdk.cmd;

/** Registers a login the game made itself. */
public class RegisterLoginCommand extends BaseCommand {
    public void setCommandParams(String loginType, String token, String timestamp, String signature) {
        put("loginType", loginType);
        put("token", token);
        put("timestamp", timestamp);
        put("signature", signature);
    }
}
