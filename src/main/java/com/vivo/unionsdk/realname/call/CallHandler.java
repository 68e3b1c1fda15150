package com.vivo.unionsdk.realname.call;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

/** Handles one named {@link SdkCall} on the loaded client. */
public interface CallHandler {
    void handle(ISdkClient sdkClient, SdkCall sdkCall);
}
