package sdk.core.api.module.service.model.dialog;

/** A dialog request handed to the bridge service. */
public class DialogRequest {
}
