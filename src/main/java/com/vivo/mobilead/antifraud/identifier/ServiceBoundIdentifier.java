/*
 * Gets an identifier by binding to a named service and making one Binder transaction. The
 * ServiceConnection callback hands the IBinder to getIdentifier through a one-slot blocking queue;
 * getIdentifier binds, blocks until the binder arrives, sends transaction code 3 with an interface
 * token, reads a string reply and unbinds.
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

public final class ServiceBoundIdentifier extends IdProvider{

    /**
     * Capacity 1, so a put in onServiceConnected waits while an earlier binder is still untaken.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection;
    private final Context context;

    public ServiceBoundIdentifier(Context context) {
        this.connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    getBinderQueue(ServiceBoundIdentifier.this).put(service);
                } catch (InterruptedException e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName name) {
            }
        };
        this.context = context;
    }

    /**
     * Lets the anonymous connection reach the queue.
     */
    public static LinkedBlockingQueue getBinderQueue(ServiceBoundIdentifier identifier) {
        return identifier.binderQueue;
    }

    @Override
    public final String getIdentifier() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(new byte[]{}, 47), StringDecryptor.decrypt(new byte[]{}, 164));
        intent.setAction(StringDecryptor.decrypt(new byte[]{}, 74));
        String packageName = context.getPackageName();
        // The caller's own package name is sent to the service as an extra.
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, 81), packageName);
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // take() waits without a timeout until onServiceConnected runs, and that callback
                // is delivered on the main thread, so this method must be called off the main
                // thread.
                IBinder binder = binderQueue.take();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 105));
                    binder.transact(3, data, reply, 0);
                    // readException rethrows an exception the service wrote into the reply before
                    // the string is read; on any failure both parcels are recycled, the service is
                    // unbound and an empty string returned.
                    reply.readException();
                    id = reply.readString();
                } catch (Throwable e) {
                    data.recycle();
                    reply.recycle();
                    context.unbindService(connection);
                    return "";
                }
                data.recycle();
                reply.recycle();
                context.unbindService(connection);
                return id;
            } catch (Exception e2) {
            }
        }
        return "";
    }
}
