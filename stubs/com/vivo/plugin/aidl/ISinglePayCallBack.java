// Stand-in for the vendor service app's AIDL interface ISinglePayCallBack (sign-in/billing service, not rebuilt).
// Hand-written IInterface with Stub and Proxy, no aidl step; the wire contract of the real app is unknown.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISinglePayCallBack extends IInterface {
    void payResult(String transNo, boolean ok, String err, String appId, String appName) throws RemoteException;

    abstract class Stub extends Binder implements ISinglePayCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ISinglePayCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISinglePayCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISinglePayCallBack) {
                return (ISinglePayCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION || code == FIRST_CALL_TRANSACTION + 1) {
                data.enforceInterface(DESCRIPTOR);
                String transNo = data.readString();
                boolean ok = data.readInt() != 0;
                String err = data.readString();
                String appId = data.readString();
                String appName = data.readString();
                if (code == FIRST_CALL_TRANSACTION) {
                    payResult(transNo, ok, err, appId, appName);
                } else {
                    payResult(transNo, ok, err, appId, appName);
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISinglePayCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void send(int code, String transNo, boolean ok, String err, String appId, String appName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(transNo);
                    data.writeInt(ok ? 1 : 0);
                    data.writeString(err);
                    data.writeString(appId);
                    data.writeString(appName);
                    remote.transact(code, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void payResult(String transNo, boolean ok, String err, String appId, String appName)
                    throws RemoteException {
                send(FIRST_CALL_TRANSACTION, transNo, ok, err, appId, appName);
            }
        }
    }
}
