package com.vivo.mobilead.antifraud.identifier;

import android.content.Context;

/**
 * Identifier of one phone vendor's id service, picked by manufacturer. The vendor's service is not part of
 * this app and not on a phone of another maker, so it gives no identifier.
 */
public final class VendorIdProviderA extends IdProvider {
    private final Context context;

    public VendorIdProviderA(Context context) {
        this.context = context;
    }
}
