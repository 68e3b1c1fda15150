/*
 * Builds a report command whose parameters are the role info's map form.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

/** Reports the game's role data. */
public class RoleInfoReportCommand extends BaseCommand {
    public void setCommandParams(VivoRoleInfo roleInfo) {
        setParams(roleInfo.toMapParams());
    }
}
