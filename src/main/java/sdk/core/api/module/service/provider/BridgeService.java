package sdk.core.api.module.service.provider;

import sdk.core.api.module.service.model.dialog.DialogRequest;

/**
 * The bridge service: shows the dialog a request describes. ComponentRegistry registers
 * service.impl.ServiceBridge under this type, and ServiceRegistry looks it up by it.
 */
public interface BridgeService {

    void oO0oo(DialogRequest dialog);
}
