/*
 * Single-method Binder client that asks a remote service for its OAID string. asInterface returns
 * the in-process LiteOaidInterface when one is registered and otherwise a LiteOaidProxy. getOAID
 * writes an interface token, sends code 1 and reads back a string. When transact returns false it
 * defers to the static defaultImpl, if that is set.
 */
package com.vivo.mobilead.oaid.lite;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;

public interface LiteOaidInterface extends IInterface {
    public abstract java.lang.String getOAID() throws RemoteException;

    abstract class LiteOaidStub extends Binder implements LiteOaidInterface {
        public static LiteOaidInterface asInterface(IBinder obj) {
            // A null binder returns null instead of a proxy, so callers must check before use.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 181));
            // A local object of the right type is returned directly, which avoids Parcel
            // marshalling for same-process calls.
            if (((iin != null) && (iin instanceof LiteOaidInterface))) {
                return ((LiteOaidInterface) iin);
            }
            return new LiteOaidStub.LiteOaidProxy(obj);
        }

        public static class LiteOaidProxy implements LiteOaidInterface {
            private IBinder remote;

            public LiteOaidProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public java.lang.String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                java.lang.String result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 227));
                    // Code 1 is sent as a literal, and the remote side must map it to its OAID
                    // method. Flag 0 waits for a reply.
                    boolean status = this.remote.transact(1, data, reply, 0);
                    if (!status && LiteOaidStub.getDefaultImpl() != null) {
                        return LiteOaidStub.getDefaultImpl().getOAID();
                    }
                    // Any exception recorded by the remote is rethrown here before the string is
                    // read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Null unless assigned elsewhere. It is consulted only after a false transact.
             */
            public static LiteOaidInterface defaultImpl;
        }

        public static LiteOaidInterface getDefaultImpl() {
            return LiteOaidStub.LiteOaidProxy.defaultImpl;
        }
    }
}
