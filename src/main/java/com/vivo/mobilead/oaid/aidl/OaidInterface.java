/*
 * Client side of a Binder interface that asks another process for an OAID string and whether the
 * service supports it. asInterface turns an IBinder into an OaidInterface. It returns the local
 * object when the binder lives in this process, and otherwise wraps it in OaidProxy. Each proxy
 * call writes an interface token into a pooled Parcel, sends a fixed transaction code and reads
 * the reply. If transact returns false and the static defaultImpl is set, the call goes to that
 * object instead.
 */
package com.vivo.mobilead.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public interface OaidInterface extends IInterface {
    public abstract String getOAID() throws RemoteException;

    public abstract boolean isSupport() throws RemoteException;

    abstract class OaidStub extends Binder implements OaidInterface {
        public static OaidInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before calling through it.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder was created in this
            // process under the matching descriptor, so such calls skip Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 125));
            if (((iin != null) && (iin instanceof OaidInterface))) {
                return ((OaidInterface) iin);
            }
            return new OaidStub.OaidProxy(obj);
        }

        /**
         * Code sent for getOAID. The remote side must dispatch code 3 to the same method, so the
         * pairing breaks if either side changes it.
         */
        static final int TRANSACTION_getOAID = 3;

        public static class OaidProxy implements OaidInterface {
            private IBinder remote;

            public OaidProxy(IBinder remote) {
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
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 141));
                    // Flag 0 makes this a two-way call that blocks until the remote replies. It
                    // returns false when the remote does not handle the code.
                    boolean status = this.remote.transact(TRANSACTION_getOAID, data, reply, 0);
                    if (!status && OaidStub.getDefaultImpl() != null) {
                        return OaidStub.getDefaultImpl().getOAID();
                    }
                    // readException rethrows any exception the remote wrote into the reply, so it
                    // has to run before the string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    byte[] bytes = {82, 105, 108, 69, 97, 103, 116, 52, 68, 88, 53, 81, 80, 85, 52, 118, 65, 86, 73, 110, 86, 121, 100, 76, 76, 107, 77, 109, 83, 68, 120, 100, 76, 49, 89, 83, 87, 120, 56, 120, 101, 68, 120, 86, 77, 88, 65, 90, 102, 82, 70, 89, 78, 107, 73, 110, 86, 84, 78, 83, 77, 86, 81, 61, 10};

                    data.writeInterfaceToken(StringDecryptor.decryptString(bytes, 37));
                    // isSupport sends the literal code 1. The reply carries an int, and any
                    // non-zero value maps to true.
                    boolean status = this.remote.transact(1, data, reply, 0);
                    if (!status && OaidStub.getDefaultImpl() != null) {
                        return OaidStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * A static fallback shared by every OaidProxy. While it stays null, a false transact
             * falls through to reading the reply as usual.
             */
            public static OaidInterface defaultImpl;
        }

        public static OaidInterface getDefaultImpl() {
            return OaidStub.OaidProxy.defaultImpl;
        }
    }
}
