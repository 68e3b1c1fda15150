/*
 * Client-side proxy for a Binder service that reports whether an OAID is supported and returns
 * that OAID. asInterface hands back the in-process implementation when queryLocalInterface finds
 * one, and otherwise builds an IdentifierProxy around the remote binder. Both proxy methods follow
 * the same sequence: obtain two Parcels, write an interface token, transact with a named code,
 * fall back to the static defaultImpl when transact returns false, read the reply and recycle the
 * parcels.
 */
package com.vivo.mobilead.oaid.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public interface IdentifierInterface extends IInterface {
    public abstract boolean isSupported() throws RemoteException;

    public abstract java.lang.String getOaid() throws RemoteException;

    abstract class IdentifierStub extends Binder implements IdentifierInterface {
        public static IdentifierInterface asInterface(IBinder obj) {
            // Null input gives a null result, so a disconnected or missing service surfaces to the
            // caller as null.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 77));
            // The instanceof check also guards the cast, so a local object registered under the
            // descriptor but of another type is wrapped in a proxy instead.
            if (((iin != null) && (iin instanceof IdentifierInterface))) {
                return ((IdentifierInterface) iin);
            }
            return new IdentifierStub.IdentifierProxy(obj);
        }

        /**
         * Codes 1 and 2 must match the remote service's dispatch. Swapping them would make each
         * method receive the other's reply format.
         */
        static final int TRANSACTION_getOaid = 1;
        static final int TRANSACTION_isSupported = 2;

        public static class IdentifierProxy implements IdentifierInterface {
            private IBinder remote;

            public IdentifierProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public java.lang.String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                java.lang.String result;
                try {
                    // The token written first lets the remote side check that the caller speaks
                    // the same interface before reading any arguments.
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 234));
                    boolean status = this.remote.transact(TRANSACTION_getOaid, data, reply, 0);
                    // The fallback only runs when transact returns false and a default is
                    // registered. Otherwise execution continues to the reply, even after a false
                    // return.
                    if (!status && IdentifierStub.getDefaultImpl() != null) {
                        return IdentifierStub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    // A null string written by the remote is read back as null, so callers should
                    // handle a missing OAID.
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    byte[] bytes = {78, 33, 76, 98, 23, 120, 28, 117, 6,
                            40, 71, 55, 82, 60, 88, 61, 75, 34, 65, 36, 10, 107, 2,
                            102, 10, 36, 107, 27, 126, 16, 84, 49, 71, 46, 77, 40, 97, 5, 96, 14, 122,
                            19, 117, 28, 121, 11, 88, 61, 79,
                            57, 80, 51, 86};
                    // The descriptor comes from StringDecoder.decode with key 45 applied to the
                    // byte array above.
                    data.writeInterfaceToken(StringDecoder.decode(bytes, 45));
                    boolean status = this.remote.transact(TRANSACTION_isSupported, data, reply, 0);
                    if (!status && IdentifierStub.getDefaultImpl() != null) {
                        return IdentifierStub.getDefaultImpl().isSupported();
                    }
                    reply.readException();
                    // The remote writes the boolean as an int, so 0 means false and any other
                    // value means true.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Shared by every IdentifierProxy instance and read through getDefaultImpl. Assigning
             * it changes the behaviour of all later failed transactions.
             */
            public static IdentifierInterface defaultImpl;
        }

        public static IdentifierInterface getDefaultImpl() {
            return IdentifierStub.IdentifierProxy.defaultImpl;
        }
    }
}
