/*
 * Records one app component found in the package manifest. The name is kept by FeatureItem, and
 * the theme and intent filters are filled in after construction by PackageParserReader.
 */
package com.vivo.unionsdk.check;

import android.content.IntentFilter;

import java.util.ArrayList;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class ComponentInfo extends FeatureItem {
    private ArrayList<IntentFilter> intentFilters = new ArrayList<>();
    private int theme;

    public ComponentInfo(String name) {
        super(name);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Returns the live list, not a copy, so anything a caller adds shows up here and in toString.
     */
    public ArrayList<IntentFilter> getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }

    @Override
    public String toString() {
        byte[] emptyBytes = new byte[0];
        return StringDecoder.decode(emptyBytes, 214) + getName() + StringDecryptor.decryptString(emptyBytes, 116) + this.intentFilters + StringDecryptor.decryptString(emptyBytes, 74);
    }

    /**
     * Null filters are dropped here, so this method only ever adds real filters.
     */
    public void addIntentFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.intentFilters.add(intentFilter);
        }
    }
}
