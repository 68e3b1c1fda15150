package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.registry.PackageEntry;

/** Restores the login state (and the parent account's) after a reconnect. */
public class RestoreLoginStateCommand extends BaseCommand {
    public void setCommandParams(PackageEntry entry) {
        put("openId", entry.getOpenId());
        put("token", entry.getToken());
        put("name", entry.getUserName());
    }

    public void addParentParam(PackageEntry parent) {
        put("parentOpenId", parent.getOpenId());
        put("parentToken", parent.getToken());
    }
}
