package app.di.registry;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {

    @Test
    public void registryLoadsAndAnUnregisteredServiceIsNull() {
        // loading runs the 40 lookups; one throwing would fail the class for good
        assertNull(ServiceRegistry.proxyGate);
        assertNull(AgeGateProvider.INSTANCE.getService(Runnable.class));
    }
}
