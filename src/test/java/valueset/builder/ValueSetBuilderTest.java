/*
 * Robolectric tests of ValueSetBuilder, which fills a ValueSet through typed put calls, and of its
 * shared emptyValues and defaultBridge. The tests read each value back through the getter of its
 * type. They check that a key of another type, or a missing key, gives the default. They also
 * check that a wrapped set layers its own keys over a base set, and that the default bridge
 * answers a neutral value for the requested class.
 */
package valueset.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueSetBuilderTest {

    @Test
    public void builtSetAnswersEachPutValueByTypeElseTheDefault() {
        // Keys 1 to 8 each get one put method. putGetter supplies a lambda, and key 8 then answers
        // its 42 through both intValue and objectValue.
        ValueSet set = ValueSetBuilder.create()
                .putInt(1, 5).putLong(2, 6L).putString(3, "s").putBoolean(4, true)
                .putDouble(5, 2.5).putFloat(6, 1.5f).putObject(7, new String[]{"a", "b"})
                .putGetter(8, () -> 42)
                .build();

        assertEquals(5, set.intValue(1));
        assertEquals(6L, set.longValue(2));
        assertEquals("s", set.stringValue(3));
        assertTrue(set.booleanValue(4));
        // A delta of 0 demands exact equality, which holds because 2.5 and 1.5 are exact in
        // binary.
        assertEquals(2.5, set.doubleValue(5), 0);
        assertEquals(1.5f, set.floatValue(6), 0);
        // arrayValue takes the element class. The same key asked for as Integer elements gives
        // null below, so the element type is checked, not only whether the value is an array.
        assertArrayEquals(new String[]{"a", "b"}, set.arrayValue(7, String.class));
        assertEquals(42, set.intValue(8));
        assertEquals(Integer.valueOf(42), set.objectValue(8, Integer.class));

        // a value of another type, or none, gives the default
        assertEquals(-1, set.intValue(3, -1));
        // Key 1 holds an int, and stringValue does not turn it into "1"; it gives the default "d"
        // instead.
        assertEquals("d", set.stringValue(1, "d"));
        // Getters without a default give null on a mismatch: key 3's string is not an Integer, and
        // key 7's String[] does not match Integer elements.
        assertNull(set.objectValue(3, Integer.class));
        assertNull(set.arrayValue(7, Integer.class));
        assertFalse(set.containsKey(99));
        // size counts all eight put keys, including the getter key.
        assertEquals(8, set.size());
        assertFalse(set.isEmpty());
        // emptyValues is a shared static set that holds nothing.
        assertTrue(ValueSetBuilder.emptyValues.isEmpty());
    }

    @Test
    public void wrappedSetFallsBackForKeysItLacks() {
        // The base has keys 1, 2 and 4, and the wrapper adds 2 and 3, so key 2 is in both.
        ValueSet base = ValueSetBuilder.create().putInt(1, 1).putString(2, "base").putDouble(4, 3.0).build();
        ValueSet set = ValueSetBuilder.wrap(base).putString(2, "own").putBoolean(3, true).build();

        // The wrapper's own value wins for a shared key, and keys it lacks are read from the base.
        assertEquals("own", set.stringValue(2));
        assertEquals(1, set.intValue(1));
        assertEquals(3.0, set.doubleValue(4), 0);
        assertTrue(set.containsKey(1));
        // keys() is the union without duplicates, so size is 4 rather than 3 + 2 = 5.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)), set.keys());
        assertEquals(4, set.size());
    }

    @Test
    public void defaultBridgeAnswersZeroOrFalseOfTheAskedType() {
        // Every call below passes key 0 and null arguments, so only the requested class varies.
        Bridge bridge = ValueSetBuilder.defaultBridge;
        // Boxed and primitive classes give the same boxed zero or false, so the result can be
        // unboxed.
        assertEquals(Boolean.FALSE, bridge.call(0, null, Boolean.class));
        assertEquals(Boolean.FALSE, bridge.call(0, null, boolean.class));
        assertEquals(Integer.valueOf(0), bridge.call(0, null, int.class));
        assertEquals(Long.valueOf(0), bridge.call(0, null, Long.class));
        assertEquals(Double.valueOf(0), bridge.call(0, null, double.class));
        assertEquals(Float.valueOf(0), bridge.call(0, null, Float.class));
        // A class with no zero value, such as String, gives null.
        assertNull(bridge.call(0, null, String.class));
        // values() must return the very same emptyValues instance, which assertSame checks by
        // identity.
        assertSame(ValueSetBuilder.emptyValues, bridge.values());
    }
}
