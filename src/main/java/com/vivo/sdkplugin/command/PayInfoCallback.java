package com.vivo.sdkplugin.command;

import com.vivo.unionsdk.open.VivoPayInfo;

/** Told the pay order the service app sent back (null when it sent none). */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
