/*
 * Checks the traffic OrderReporter sends to the service app and its transaction-number cache.
 * queryOrders and reportCompleteOrder each send one command through the connected fake, which
 * records each command as its key followed by its JSON. hasMatchingOrder compares a pending list
 * with the numbers given to cacheTransNos.
 */
package com.vivo.sdkplugin.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.unionsdk.cmd.FakeServiceApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderReporterTest {

    @Test
    public void missedOrderQueryAndCompletedOrdersGoToTheServiceApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeServiceApp service = FakeServiceApp.connect(app);
        // The order callback is left empty because these tests only look at what is sent and
        // cached.
        OrderReporter reporter = new OrderReporter(app, orders -> { });

        reporter.queryOrders();
        reporter.reportCompleteOrder(Collections.singletonList("T-100"));
        reporter.reportCompleteOrder(Collections.<String>emptyList()); // nothing to report: nothing sent

        // Three calls give only two commands because the empty-list report adds nothing; the list
        // order follows the call order.
        assertEquals(2, service.commands.size());
        assertTrue(service.commands.get(0).startsWith("QueryOrderCommand"));
        assertTrue(service.commands.get(1).startsWith("SendCompleteOrderCommand"));
        // The transaction number shows up in the recorded text, which is the command key followed
        // by its JSON.
        assertTrue(service.commands.get(1).contains("T-100"));
    }

    @Test
    public void completedOrdersMatchOnlyCachedTransactionNumbers() {
        OrderReporter reporter = new OrderReporter(RuntimeEnvironment.getApplication(), orders -> { });
        List<String> pending = List.of("T-1", "T-2");
        assertFalse(reporter.hasMatchingOrder(pending)); // empty cache
        reporter.cacheTransNos(List.of("T-2", "T-9"));
        // The result is true because T-2 is in both lists; one shared number is enough, even
        // though T-1 was never cached.
        assertTrue(reporter.hasMatchingOrder(pending));
        assertFalse(reporter.hasMatchingOrder(List.of("T-3")));
        assertFalse(reporter.hasMatchingOrder(null));
    }
}
