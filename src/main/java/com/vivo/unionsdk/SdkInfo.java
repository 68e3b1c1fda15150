/*
 * Gathers what was read from the manifest into maps keyed by item name. Adding a second item with
 * the same name replaces the first. The getters return the live maps, not copies.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.check.ComponentInfo;
import com.vivo.unionsdk.check.FeatureItem;

import java.util.HashMap;
import java.util.Map;

/** What the app's installed manifest declares: components, services, features and meta-data. */
public class SdkInfo {
    private final Map<String, ComponentInfo> components = new HashMap<>();
    private final Map<String, ComponentInfo> receivers = new HashMap<>();
    private final Map<String, FeatureItem> features = new HashMap<>();
    private Bundle metaData;

    public void addActivity(ComponentInfo component) {
        components.put(component.getName(), component);
    }

    /**
     * A receiver goes into both maps, so the component map holds activities and receivers, while
     * the extra map holds only receivers.
     */
    public void addReceiver(ComponentInfo component) {
        components.put(component.getName(), component);
        receivers.put(component.getName(), component);
    }

    /**
     * Services and features share one map, so a service and a feature with the same name overwrite
     * each other.
     */
    public void addService(FeatureItem service) {
        features.put(service.getName(), service);
    }

    public void addFeature(FeatureItem feature) {
        features.put(feature.getName(), feature);
    }

    public void setMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    public Bundle getMetaData() {
        return metaData;
    }

    public Map<String, ComponentInfo> getComponentMap() {
        return components;
    }

    public Map<String, ComponentInfo> getExtraComponentMap() {
        return receivers;
    }

    /** The declared features and services, checked for the required ones. */
    public Map<String, FeatureItem> getRequiredFeatureMap() {
        // This returns the same map instance as getBlockedFeatureMap, so a change made through one
        // is seen through the other.
        return features;
    }

    /** The declared features and services, checked for the blocked ones. */
    public Map<String, FeatureItem> getBlockedFeatureMap() {
        return features;
    }
}
