/*
 * Checks that the identifier read through a bound service is exactly the string the service writes
 * back, and that no service connection is still bound once the read returns. The read runs on a
 * worker thread while the test thread keeps idling the main looper, so work posted to the main
 * thread during binding can run while the worker waits.
 */
package com.vivo.mobilead.antifraud.identifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServiceBoundIdentifierTest {

    /** The id comes from the bound service, and the binding is released afterwards. */
    @Test
    public void theIdIsReadAndTheServiceReleased() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stub binder ignores the transaction code and the incoming data. It answers every
        // call with the reply layout a generated interface proxy reads for a String result: an
        // empty exception header, then the string.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("ids", "ids.Service"), new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString("id-7");
                return true;
            }
        });
        // The call is wrapped in a FutureTask on its own thread so that the test thread stays free
        // to pump the looper.
        FutureTask<String> id = new FutureTask<>(new ServiceBoundIdentifier(app)::getIdentifier);
        new Thread(id).start();
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds, and the loop ends
        // early once the task is done.
        for (int i = 0; i < 500 && !id.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("id-7", id.get(1, TimeUnit.SECONDS));
        // An empty list means the connection was unbound after the id was read.
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }
}
