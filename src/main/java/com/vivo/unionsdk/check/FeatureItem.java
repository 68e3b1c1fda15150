package com.vivo.unionsdk.check;

/** A named manifest item (feature, service, permission, component) of the integration check. */
public class FeatureItem {
    private final String name;
    private int type;

    public FeatureItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
