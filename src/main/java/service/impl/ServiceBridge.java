/*
 * Annotated BridgeService implementation whose single native override receives a DialogRequest;
 * the class declares no fields to hold anything between requests.
 */
package service.impl;

import android.support.util._5ligu;

import com.razerdp.annotations.modules.ServiceImpl;

import sdk.core.api.module.service.model.dialog.DialogRequest;
import sdk.core.api.module.service.provider.BridgeService;

@ServiceImpl
public class ServiceBridge implements BridgeService {
    static {
        _5ligu.classes2Init0(606);
    }

    @Override
    public native void oO0oo(DialogRequest dialog);
}
