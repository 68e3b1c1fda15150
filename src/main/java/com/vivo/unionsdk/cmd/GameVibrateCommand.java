package com.vivo.unionsdk.cmd;

/** Asks the service app to vibrate with an effect. */
public class GameVibrateCommand extends BaseCommand {
    public void setEffectID(int effectId) {
        put("effectId", effectId);
    }
}
