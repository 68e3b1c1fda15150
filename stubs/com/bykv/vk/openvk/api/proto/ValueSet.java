// Stand-in for an ad SDK's bridge interface (not served on Maven Central): a read-only set of values
// under int keys, as valueset/builder implements it.
package com.bykv.vk.openvk.api.proto;

import java.util.Set;

public interface ValueSet {

    <T> T[] arrayValue(int key, Class<T> componentType);

    boolean booleanValue(int key);

    boolean booleanValue(int key, boolean defaultValue);

    boolean containsKey(int key);

    double doubleValue(int key);

    float floatValue(int key);

    float floatValue(int key, float defaultValue);

    int intValue(int key);

    int intValue(int key, int defaultValue);

    boolean isEmpty();

    Set<Integer> keys();

    long longValue(int key);

    long longValue(int key, long defaultValue);

    <T> T objectValue(int key, Class<T> valueType);

    int size();

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    interface ValueGetter<T> {
        T get();
    }
}
