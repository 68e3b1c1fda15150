package com.belralio.vivo.impl;

import sdk.core.pay.model.ServiceRequest;
import sdk.core.pay.model.ServiceResponse;

/** VivoPayManager's exit listener: hears the request and the answer of the exit step. */
public interface ExitListener {
    void oO0oo(ServiceRequest request, ServiceResponse response);
}
