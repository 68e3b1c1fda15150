// Stand-in for the vendor service app's AIDL interface ISinglePayCallBack (sign-in/billing service, not rebuilt).
// Hand-written IInterface with Stub and Proxy, no aidl step; the wire contract of the real app is unknown.
package com.vivo.plugin.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISinglePayCallBack extends IInterface {
    void payResult(String transNo, boolean ok, String err, String appId, String appName) throws RemoteException;

    abstract class Stub extends PayResultBinder implements ISinglePayCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ISinglePayCallBack";

        public Stub() {
            super(DESCRIPTOR);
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
        void onPayResult(int code, String transNo, boolean ok, String err, String appId, String appName)
                throws RemoteException {
            payResult(transNo, ok, err, appId, appName);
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

            @Override
            public void payResult(String transNo, boolean ok, String err, String appId, String appName)
                    throws RemoteException {
                send(remote, DESCRIPTOR, FIRST_CALL_TRANSACTION, transNo, ok, err, appId, appName);
            }
        }
    }
}
