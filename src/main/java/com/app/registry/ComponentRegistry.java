/*
 * Builds a static map once, when the class is initialized, and exposes it through the native
 * getComponents. The map goes from a service interface class to a SparseArray of implementation
 * objects keyed by integer slot.
 */
package com.app.registry;

import android.support.util._5ligu;
import android.util.SparseArray;

import java.util.HashMap;

import service.impl.ServiceBridge;
import app.di.registry.ComponentMap;
import sdk.core.api.module.service.provider.BridgeService;

public final class ComponentRegistry implements ComponentMap {
    /**
     * Filled only in the static block below. Each value maps integer slots to implementation
     * objects.
     */
    private static final HashMap<Class, SparseArray<Object>> servicesByClass;

    @Override
    public native HashMap<Class, SparseArray<Object>> getComponents();

    static {
        _5ligu.classes2Init0(429);
        // Built in the same static block, after the classes2Init0 call, so the map exists before
        // any instance is created.
        HashMap<Class, SparseArray<Object>> hashMap = new HashMap<>();
        servicesByClass = hashMap;

        SparseArray<Object> bridgeComponents = new SparseArray<>();
        // BridgeService gets a single ServiceBridge at index 0.
        bridgeComponents.put(0, new ServiceBridge());
        hashMap.put(BridgeService.class, bridgeComponents);
    }
}
