// Stand-in for the view-template engine the ads render with (com.vivo.advv, a renamed copy of an
// outside library, not served as a jar): only the members the ad views call.
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

public class ViewCache {
    /** an attribute whose value is an expression, bound when data arrives */
    public static class Item {
        public final ViewBase view;
        public final int key;
        public final String value;
        public final int valueType;

        Item(ViewBase view, int key, String value, int valueType) {
            this.view = view;
            this.key = key;
            this.value = value;
            this.valueType = valueType;
        }
    }

    private final List<Item> items = new ArrayList<>();

    public void put(ViewBase view, int key, String value, int valueType) {
        items.add(new Item(view, key, value, valueType));
    }
}
