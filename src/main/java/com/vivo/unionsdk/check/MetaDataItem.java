package com.vivo.unionsdk.check;

/** A meta-data entry the app must declare, with its expected value. */
public class MetaDataItem extends FeatureItem {
    private final String value;

    public MetaDataItem(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
