/*
 * Checks that DeviceUtils.getAppVersionCode returns the package's full long version code. It falls
 * back to 0 when the package manager knows no such package.
 */
package app.common.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appVersionCodeIsThePackagesLongVersionCode() {
        // 0x100000002 has a bit set above the low 32. A result cut down to int would lose it and
        // fail the assertion.
        shadowOf(context.getPackageManager())
                .getInternalMutablePackageInfo(context.getPackageName())
                .setLongVersionCode(0x100000002L);
        assertEquals(0x100000002L, DeviceUtils.getAppVersionCode(context));
    }

    @Test
    public void appVersionCodeOfAnUnknownPackageIsZero() {
        // Only getPackageName changes, so the version lookup asks for a package Robolectric has
        // not registered.
        Context other = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        };
        assertEquals(0L, DeviceUtils.getAppVersionCode(other));
    }
}
