package com.vivo.unionsdk.check;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigCheckerTest {

    /** The app has no SDK manifest asset: the check fails with the error it recorded. */
    @Test
    public void aMissingManifestAssetFailsTheCheck() {
        ConfigChecker checker = new ConfigChecker(RuntimeEnvironment.getApplication());
        assertThrows(IllegalArgumentException.class, checker::doTask);
    }
}
