package com.vivo.unionsdk.cmd;

/** Sets the cool-light level. */
public class ShowCoolLightCommand extends BaseCommand {
    public void setLevel(int level) {
        put("level", level);
    }
}
