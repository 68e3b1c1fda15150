package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

/** Opens a service-app page (forum, secretary) for the game. */
public class JumpIndirectCommand extends BaseCommand {
    public void setParams(VivoConstants.JumpType jumpType) {
        put("jumpType", jumpType.name());
    }
}
