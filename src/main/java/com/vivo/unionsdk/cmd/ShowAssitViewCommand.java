/*
 * Carries the assist view's position, full-screen flag and device id as command parameters.
 */
package com.vivo.unionsdk.cmd;

/** Shows the floating assist view. */
public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int x, int y, boolean fullScreen, String deviceId) {
        put("x", x);
        put("y", y);
        put("fullScreen", fullScreen);
        put("deviceId", deviceId);
    }
}
