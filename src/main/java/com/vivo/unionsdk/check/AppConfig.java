/*
 * Collects the integration check's requirements into nine lists: required and blocked components,
 * blocked receivers, required and blocked features, meta-data entries, and three groups of
 * resource names. Each add method appends to exactly one list, keeping duplicates and insertion
 * order. The getters hand out the lists themselves, so the checker and any caller see and change
 * the same data.
 */
package com.vivo.unionsdk.check;

import java.util.ArrayList;

/** What the SDK's config asset asks of the app's manifest: required and blocked items. */
public class AppConfig {
    private final ArrayList<ComponentInfo> requiredComponents = new ArrayList<>();
    private final ArrayList<ComponentInfo> blockedComponents = new ArrayList<>();
    private final ArrayList<ComponentInfo> blockedExtraComponents = new ArrayList<>();
    private final ArrayList<FeatureItem> requiredFeatures = new ArrayList<>();
    private final ArrayList<FeatureItem> blockedFeatures = new ArrayList<>();
    private final ArrayList<MetaDataItem> metaDataItems = new ArrayList<>();
    private final ArrayList<String> requiredResources = new ArrayList<>();
    private final ArrayList<String> blockedResources = new ArrayList<>();
    private final ArrayList<String> cameraResources = new ArrayList<>();

    /** A component the app must declare. */
    public void add(ComponentInfo component) {
        // The two add overloads are chosen by the argument's static type: a ComponentInfo lands
        // here, and a FeatureItem goes to add(FeatureItem).
        requiredComponents.add(component);
    }

    /** A component the app must not declare. */
    public void addItemWithName(ComponentInfo component) {
        blockedComponents.add(component);
    }

    /** An extra component (receiver) the app must not declare. */
    public void addItem(ComponentInfo component) {
        blockedExtraComponents.add(component);
    }

    /** A required feature, or a meta-data entry. */
    public void add(FeatureItem item) {
        // The routing is decided by the runtime type, so new MetaDataItem("k", "v") ends up in
        // metaDataItems even when it is passed as a FeatureItem, and never in requiredFeatures.
        if (item instanceof MetaDataItem) {
            metaDataItems.add((MetaDataItem) item);
        } else {
            requiredFeatures.add(item);
        }
    }

    /** A feature the app must not declare. */
    public void addItemWithName(FeatureItem item) {
        // There is no instanceof check here, so a MetaDataItem passed in lands in blockedFeatures.
        blockedFeatures.add(item);
    }

    public void addName(String resource) {
        requiredResources.add(resource);
    }

    public void addAlternateName(String resource) {
        blockedResources.add(resource);
    }

    /**
     * Names added here are kept in cameraResources, apart from the required and blocked names.
     */
    public void addExtraName(String resource) {
        cameraResources.add(resource);
    }

    /**
     * These are the live lists, so adding to or clearing a returned list changes this config.
     */
    public ArrayList<ComponentInfo> getRequiredComponents() {
        return requiredComponents;
    }

    public ArrayList<ComponentInfo> getBlockedComponents() {
        return blockedComponents;
    }

    public ArrayList<ComponentInfo> getBlockedExtraComponents() {
        return blockedExtraComponents;
    }

    public ArrayList<FeatureItem> getRequiredFeatures() {
        return requiredFeatures;
    }

    public ArrayList<FeatureItem> getBlockedFeatures() {
        return blockedFeatures;
    }

    public ArrayList<MetaDataItem> getMetaDataItems() {
        return metaDataItems;
    }

    public ArrayList<String> getRequiredResources() {
        return requiredResources;
    }

    public ArrayList<String> getBlockedResources() {
        return blockedResources;
    }

    public ArrayList<String> getCameraResources() {
        return cameraResources;
    }
}
