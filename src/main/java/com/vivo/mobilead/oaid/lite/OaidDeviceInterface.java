/*
 * Binder client for a device service that returns an OAID string and a support flag. asInterface
 * gives back the local OaidDeviceInterface when the binder lives in this process, and otherwise
 * wraps it in DeviceProxy. Each proxy method obtains request and reply Parcels, writes an
 * interface token, then calls transact with the code named in DeviceStub. If transact returns
 * false and defaultImpl is set, it delegates to defaultImpl. Otherwise it unmarshals the reply.
 * Both parcels are recycled in a finally block.
 */
package com.vivo.mobilead.oaid.lite;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.crypto.codec.StringDecoder;

public interface OaidDeviceInterface extends IInterface {
    public abstract java.lang.String getOAID() throws RemoteException;

    public abstract boolean isSupport() throws RemoteException;

    abstract class DeviceStub extends Binder implements OaidDeviceInterface {
        public static OaidDeviceInterface asInterface(IBinder obj) {
            // Null input short-circuits to null, so no proxy is built around a missing binder.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface yields an object only for a binder created in this process under
            // the matching descriptor.
            IInterface iin = obj.queryLocalInterface(StringDecoder.decode(new byte[]{}, 241));
            if (((iin != null) && (iin instanceof OaidDeviceInterface))) {
                return ((OaidDeviceInterface) iin);
            }
            return new DeviceStub.DeviceProxy(obj);
        }

        /**
         * The codes are 1 for getOAID and 3 for isSupport, and the remote service must dispatch
         * the same numbers. If they were exchanged, isSupport would parse a string reply as an
         * int.
         */
        static final int TRANSACTION_getOAID = 1;
        static final int TRANSACTION_isSupport = 3;

        public static class DeviceProxy implements OaidDeviceInterface {
            private IBinder remote;

            public DeviceProxy(IBinder remote) {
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
                    // The interface token must match the descriptor the remote service enforces,
                    // or the call is rejected on the other side.
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 235));
                    boolean status = this.remote.transact(TRANSACTION_getOAID, data, reply, 0);
                    // Delegation happens only when the remote does not handle the code and a
                    // default is registered. Otherwise the reply is read as usual.
                    if (!status && DeviceStub.getDefaultImpl() != null) {
                        return DeviceStub.getDefaultImpl().getOAID();
                    }
                    // readException must precede readString, because it consumes the status header
                    // the remote writes before its result.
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
                    // These bytes, decoded with key 200, give the interface token written for
                    // isSupport.
                    byte[] bytes = {-85, -60, -87, -121, -3, -120, -31,
                            -49, -85, -50, -72, -47, -78, -41,
                            -66, -38, -87, -52, -66, -56, -95, -62, -89, -119,
                            -64, -124, -31, -105, -2, -99, -8,
                            -111, -11, -68, -46, -90, -61, -79,
                            -41, -74, -43, -80};
                    data.writeInterfaceToken(StringDecoder.decode(bytes, 200));
                    boolean status = this.remote.transact(TRANSACTION_isSupport, data, reply, 0);
                    if (!status && DeviceStub.getDefaultImpl() != null) {
                        return DeviceStub.getDefaultImpl().isSupport();
                    }
                    reply.readException();
                    // The support flag arrives as an int, where 0 means false and any other value
                    // means true.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * A static, process-wide fallback shared by every DeviceProxy. It is returned by
             * getDefaultImpl and is null until assigned.
             */
            public static OaidDeviceInterface defaultImpl;
        }

        public static OaidDeviceInterface getDefaultImpl() {
            return DeviceProxy.defaultImpl;
        }
    }
}
