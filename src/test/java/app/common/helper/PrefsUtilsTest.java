/*
 * Checks PrefsUtils over shared preferences in the Robolectric application. put stores a value by
 * its type, and get returns a value typed like the given default. contains, remove, clear and
 * getAll report and drop the stored keys.
 */
package app.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putStoresEachTypeAndGetReadsItBack() {
        PrefsUtils.put(context, "s", "text");
        PrefsUtils.put(context, "i", 7);
        PrefsUtils.put(context, "b", true);
        PrefsUtils.put(context, "f", 1.5f);
        PrefsUtils.put(context, "l", 9L);
        // A StringBuilder has none of the primitive or String types above, yet it is read back as
        // the string "other".
        PrefsUtils.put(context, "o", new StringBuilder("other"));

        assertEquals("text", PrefsUtils.get(context, "s", ""));
        assertEquals(7, PrefsUtils.get(context, "i", 0));
        assertEquals(true, PrefsUtils.get(context, "b", false));
        assertEquals(1.5f, PrefsUtils.get(context, "f", 0f));
        assertEquals(9L, PrefsUtils.get(context, "l", 0L));
        assertEquals("other", PrefsUtils.get(context, "o", ""));
        assertEquals("def", PrefsUtils.get(context, "missing", "def"));
        // With a null default, get returns null even though key s holds "text".
        assertNull(PrefsUtils.get(context, "s", null));
        // getAll sees exactly the six keys put in this test.
        assertEquals(6, PrefsUtils.getAll(context).size());
    }

    @Test
    public void removeAndClearDropStoredKeys() {
        PrefsUtils.put(context, "a", "1");
        PrefsUtils.put(context, "b", "2");
        assertTrue(PrefsUtils.contains(context, "a"));

        PrefsUtils.remove(context, "a");
        assertFalse(PrefsUtils.contains(context, "a"));
        assertTrue(PrefsUtils.contains(context, "b"));

        PrefsUtils.clear(context);
        assertFalse(PrefsUtils.contains(context, "b"));
        assertTrue(PrefsUtils.getAll(context).isEmpty());
    }
}
