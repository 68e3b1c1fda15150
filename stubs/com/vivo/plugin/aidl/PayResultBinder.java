// Marshalling shared by the two pay-result callbacks (ISinglePayCallBack, IPayAndRechargeCallBack):
// each call is one one-way transaction carrying transNo, ok, err, appId, appName.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

abstract class PayResultBinder extends Binder implements IInterface {
    private final String descriptor;

    PayResultBinder(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    /** Receives transaction FIRST_CALL_TRANSACTION or FIRST_CALL_TRANSACTION + 1. */
    abstract void onPayResult(int code, String transNo, boolean ok, String err, String appId, String appName)
            throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == FIRST_CALL_TRANSACTION || code == FIRST_CALL_TRANSACTION + 1) {
            data.enforceInterface(descriptor);
            String transNo = data.readString();
            boolean ok = data.readInt() != 0;
            String err = data.readString();
            String appId = data.readString();
            String appName = data.readString();
            onPayResult(code, transNo, ok, err, appId, appName);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }

    static void send(IBinder remote, String descriptor, int code, String transNo, boolean ok, String err,
            String appId, String appName) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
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
}
