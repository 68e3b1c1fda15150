/*
 * Fetches an OAID by binding to a service and making a raw Binder transaction. The
 * ServiceConnection callback passes the binder to getOaid through a one-slot blocking queue.
 * getOaid waits for it, writes an interface token, sends transaction code 3, and reads an
 * exception header and then a string from the reply. A failure at any step leaves the empty
 * default.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public final class ServiceIdProvider extends IdProvider {
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection;
    private Context context;

    public ServiceIdProvider(Context context) {
        this.connection = new ServiceConnection() {

            @Override
            public final void onServiceConnected(ComponentName name, IBinder binder) {
                try {
                    binderQueue.put(binder);
                } catch (Exception ignored) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        this.context = context;
    }

    @Override
    public final String getOaid() {
        //服务类型、Class目标类
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decryptString(new byte[]{}, 182));
        intent.setComponent(new ComponentName(
                StringDecoder.decode(new byte[]{}, 194),
                StringDecoder.decode(new byte[]{}, 93)
        ));
        // If bindService returns false, no binder is ever queued, so skipping the wait avoids
        // blocking forever.
        boolean success = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        String oaid = "";
        if (success) {
            try {
                // take() has no timeout; it waits until onServiceConnected, which is delivered on
                // the main thread, fills the queue.
                IBinder service = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 98));
                    service.transact(3, data, reply, 0);
                    // readException rethrows a remote failure, so readString and the unbind run
                    // only on success.
                    reply.readException();
                    oaid = reply.readString();

                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }

                data.recycle();
                reply.recycle();

            } catch (Exception ignored) {
            }
        }

        return oaid;
    }
}
