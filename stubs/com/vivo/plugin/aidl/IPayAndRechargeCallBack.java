// Stand-in for the vendor service app's AIDL interface IPayAndRechargeCallBack (sign-in/billing service, not rebuilt).
// Hand-written IInterface with Stub and Proxy, no aidl step; the wire contract of the real app is unknown.
package com.vivo.plugin.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPayAndRechargeCallBack extends IInterface {
    void payResult(String transNo, boolean ok, String err, String appId, String appName) throws RemoteException;

    void rechargeResult(String orderNo, boolean ok, String err, String appId, String appName) throws RemoteException;

    abstract class Stub extends PayResultBinder implements IPayAndRechargeCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IPayAndRechargeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayAndRechargeCallBack) {
                return (IPayAndRechargeCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        void onPayResult(int code, String transNo, boolean ok, String err, String appId, String appName)
                throws RemoteException {
            if (code == FIRST_CALL_TRANSACTION) {
                payResult(transNo, ok, err, appId, appName);
            } else {
                rechargeResult(transNo, ok, err, appId, appName);
            }
        }

        private static class Proxy implements IPayAndRechargeCallBack {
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

            @Override
            public void rechargeResult(String orderNo, boolean ok, String err, String appId, String appName)
                    throws RemoteException {
                send(remote, DESCRIPTOR, FIRST_CALL_TRANSACTION + 1, orderNo, ok, err, appId, appName);
            }
        }
    }
}
