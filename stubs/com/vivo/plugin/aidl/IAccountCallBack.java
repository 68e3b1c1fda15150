// Stand-in for the vendor service app's AIDL interface IAccountCallBack (sign-in/billing service, not rebuilt).
// Hand-written IInterface with Stub and Proxy, no aidl step; the wire contract of the real app is unknown.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountCallBack extends IInterface {
    void loginCancel() throws RemoteException;

    void updateCancel() throws RemoteException;

    void loginResult(String appId, String appName, String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IAccountCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IAccountCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAccountCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAccountCallBack) {
                return (IAccountCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface(DESCRIPTOR);
            if (code == FIRST_CALL_TRANSACTION) {
                loginCancel();
                return true;
            } else if (code == FIRST_CALL_TRANSACTION + 1) {
                updateCancel();
                return true;
            } else if (code == FIRST_CALL_TRANSACTION + 2) {
                loginResult(data.readString(), data.readString(), data.readString());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAccountCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void send(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String a : args) {
                        data.writeString(a);
                    }
                    remote.transact(code, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void loginCancel() throws RemoteException {
                send(FIRST_CALL_TRANSACTION);
            }

            @Override
            public void updateCancel() throws RemoteException {
                send(FIRST_CALL_TRANSACTION + 1);
            }

            @Override
            public void loginResult(String appId, String appName, String pkgName) throws RemoteException {
                send(FIRST_CALL_TRANSACTION + 2, appId, appName, pkgName);
            }
        }
    }
}
