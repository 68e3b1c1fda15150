/*
 * Collects typed values under int keys in a SparseArray and exposes them as a read-only ValueSet,
 * optionally layered over a fallback ValueSet. Put methods store boxed values or IntValueGetter
 * callbacks and return the builder for chaining. build() hands the same SparseArray and fallback
 * to a ValueSetImpl. Reads check the local array first and delegate to the fallback on a miss.
 * They resolve getters at read time and return a value only when its boxed type matches exactly,
 * otherwise a default. DefaultBridge answers calls with zero or false values and the shared empty
 * set.
 */
package valueset.builder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public class ValueSetBuilder {
    /**
     * Shared empty set with no fallback, returned by DefaultBridge.values().
     */
    public static final ValueSet emptyValues = withCapacity(0).build();
    public static final Bridge defaultBridge = new DefaultBridge();
    public final SparseArray<Object> values;
    // Consulted for keys that are not stored in this builder
    public ValueSet fallback;
    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public ValueSetBuilder(SparseArray<Object> values, ValueSet fallback) {
        this.values = values;
        this.fallback = fallback;
    }

    /**
     * Starts with no local entries, so every read passes through to the given set until a key is
     * put here; after that the local entry shadows the wrapped one.
     */
    public static ValueSetBuilder wrap(ValueSet values) {
        return new ValueSetBuilder(new SparseArray<>(), values);
    }

    public static ValueSetBuilder withCapacity(int capacity) {
        return new ValueSetBuilder(new SparseArray<>(capacity));
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<>());
    }

    /**
     * Stores a value computed at read time, since the readers call get() on each lookup. Because
     * it yields Integers, only intValue and a compatible objectValue return its result; other
     * readers give their default.
     */
    public interface IntValueGetter extends ValueSet.ValueGetter<Integer> {

    }

    /**
     * Values are autoboxed and readers match the boxed class exactly: after putLong(5, 7L),
     * intValue(5) returns its default 0 rather than 7.
     */
    public ValueSetBuilder putLong(int key, long value) {
        values.put(key, value);
        return this;
    }


    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putDouble(int key, double value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putGetter(int key, IntValueGetter getter) {
        values.put(key, getter);
        return this;
    }
    /**
     * The built set shares this builder's SparseArray rather than a copy, so later puts on the
     * builder are visible through the set.
     */
    public ValueSet build() {
        return new ValueSetImpl(values, fallback);
    }

    public final static class ValueSetImpl implements ValueSet {
        public final SparseArray<Object> values;
        public ValueSet fallback;
        // Computed lazily by keys()
        public int cachedSize = -1;

        public ValueSetImpl(SparseArray<Object> values, ValueSet fallback) {
            this.values = values;
            this.fallback = fallback;
        }

        @Override
        public <T> T[] arrayValue(int key, Class<T> componentType) {
            final Object val = values.get(key);
            if (val == null) {
                if(fallback != null) {
                    return fallback.arrayValue(key, componentType);
                }
                return null;
            }

            final Class<?> clazz = val.getClass();
            // Accepts any array whose component type is the requested class or a subtype, so a
            // stored String[] is returned for Object.class. Non-arrays and mismatched arrays give
            // null.
            if(clazz.isArray() && componentType.isAssignableFrom(clazz.getComponentType())) {
                return (T[]) val;
            }
            return null;
        }

        @Override
        public boolean booleanValue(int key) {
            return booleanValue(key, false);
        }

        @Override
        public boolean containsKey(int key) {
            final int idx = values.indexOfKey(key);
            // Only a key absent from the local array defers to the fallback; a key present locally
            // counts whatever its value.
            if(idx < 0 && fallback != null) {
                return fallback.containsKey(key);
            }
            return idx < 0 ? false : true;
        }

        @Override
        public double doubleValue(int key) {
            Object val = values.get(key);
            // When the key is missing and there is no fallback, val stays null and the instanceof
            // test below yields 0.
            if (val == null) {
                if(fallback != null) {
                    return fallback.doubleValue(key);
                }
            }
            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            return val instanceof Double ? (double) val : 0D;
        }

        @Override
        public float floatValue(int key) {
            return floatValue(key, 0.0f);
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public boolean isEmpty() {
            // Emptiness counts fallback keys too, because size() comes from keys().
            return size() > 0 ? false : true;
        }

        @Override
        public Set<Integer> keys() {
            // Builds a fresh set on each call from local keys plus fallback keys, so a key in both
            // is counted once. The resulting count is stored for size().
            final int cnt = values.size();
            final Set<Integer> keys = new HashSet<>();
            for(int i = 0; i< cnt; i++) {
                keys.add(values.keyAt(i));
            }

            if(fallback != null) {
                keys.addAll(fallback.keys());
            }
            cachedSize = keys.size();
            return keys;
        }

        @Override
        public long longValue(int key) {
            return longValue(key, 0);
        }

        @Override
        public <T> T objectValue(int key, Class<T> valueType) {
            Object val = values.get(key);
            // The fallback is tried only when the local slot is null, so a local value of the
            // wrong type yields null rather than the fallback's value.
            if (val == null && fallback != null) {
                return fallback.objectValue(key, valueType);
            }
            // A getter is resolved before the type check, so its result, not the getter object
            // itself, must match valueType.
            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            return valueType.isInstance(val) ? (T) val : null;
        }

        @Override
        public int size() {
            // The count is computed through keys() only on the first call. Afterwards the stored
            // value is returned without rescanning, and only another keys() call refreshes it.
            if(cachedSize < 0) {
                keys();
            }

            return cachedSize;
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        @Override
        public String stringValue(int key, String defaultValue) {
            Object val = values.get(key);
            if (val == null && fallback != null) {
                return fallback.stringValue(key, defaultValue);
            }

            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            // Only a String passes; a stored Integer or other object yields defaultValue rather
            // than its text.
            return val instanceof String ? val.toString() : defaultValue;
        }

        @Override
        public boolean booleanValue(int key, boolean defaultValue) {
            Object val = values.get(key);
            if (val == null && fallback != null) {
                return fallback.booleanValue(key, defaultValue);
            }

            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            return val instanceof Boolean ? (Boolean) val : defaultValue;
        }

        @Override
        public float floatValue(int key, float defaultValue) {
            Object val = values.get(key);
            if (val == null && fallback != null) {
                return fallback.floatValue(key, defaultValue);
            }

            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            // A stored Double is not converted: putDouble(3, 1.5) then floatValue(3, 2f) gives 2f.
            return val instanceof Float ? (Float) val : defaultValue;
        }

        @Override
        public int intValue(int key, int defaultValue) {
            Object val = values.get(key);
            if (val == null && fallback != null) {
                return fallback.intValue(key, defaultValue);
            }

            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            return val instanceof Integer ? (Integer) val : defaultValue;
        }

        @Override
        public long longValue(int key, long defaultValue) {
            Object val = values.get(key);
            if (val == null && fallback != null) {
                return fallback.longValue(key, defaultValue);
            }

            if (val instanceof ValueGetter) {
                val = ((ValueGetter) val).get();
            }
            // A stored Integer is not widened: putInt(4, 9) then longValue(4, -1) gives -1.
            return val instanceof Long ? (Long) val : defaultValue;
        }
    }

    // Answers every call with a zero or false value of the requested type
    public final static class DefaultBridge implements Bridge {
        @Override
        public <T> T call(int method, ValueSet params, Class<T> callBackType) {
            // Both primitive and wrapper class objects are matched, so a caller passing int.class
            // or Integer.class gets the same result.
            if (callBackType == boolean.class || callBackType == Boolean.class) {
                return (T) Boolean.FALSE;
            } else if (callBackType == int.class || callBackType == Integer.class) {
                return (T) new Integer(0);
            } else if (callBackType == long.class || callBackType == Long.class) {
                return (T) new Long(0);
            } else if (callBackType == double.class || callBackType == Double.class) {
                return (T) new Double(0d);
            } else if (callBackType == float.class || callBackType == Float.class) {
                return (T) new Float(0f);
            }

            // Any other requested type, such as String or ValueSet, receives null.
            return null;
        }

        @Override
        public ValueSet values() {
            return emptyValues;
        }
    }
}
