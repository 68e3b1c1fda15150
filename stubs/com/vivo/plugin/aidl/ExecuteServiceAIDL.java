// Stand-in for the vendor service app's AIDL service interface (account/pay service, not rebuilt).
// Hand-written IInterface with Stub and Proxy, no aidl step; the wire contract of the real app is unknown.
package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for five service calls: Stub.asInterface returns the object itself for a binder
 * of this process and otherwise wraps it in Proxy, which sends the interface token and the
 * arguments in parameter order under codes counted from FIRST_CALL_TRANSACTION.
 */
public interface ExecuteServiceAIDL extends IInterface {

    void registerCallBack(String pkg, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
            int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerClient(IClient client, String pkg, int callerId, int callerType, int sdkVersion)
            throws RemoteException;

    void registerProcessDeath(IBinder token, String pkg) throws RemoteException;

    void doCommand(String key, String json, String pkg, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String pkg, String arg1, String arg2) throws RemoteException;

    /**
     * Unlike a Stub made by the aidl tool, this one overrides no onTransact, so calls from another
     * process reach Binder's default handling and run none of these methods.
     */
    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ExecuteServiceAIDL) {
                return (ExecuteServiceAIDL) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ExecuteServiceAIDL {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void registerCallBack(String pkg, IAccountCallBack accountCallBack,
                    IPayAndRechargeCallBack payCallBack, int orientation, ISinglePayCallBack singlePayCallBack)
                    throws RemoteException {
                Parcel data = start();
                data.writeString(pkg);
                data.writeStrongInterface(accountCallBack);
                data.writeStrongInterface(payCallBack);
                data.writeInt(orientation);
                data.writeStrongInterface(singlePayCallBack);
                call(FIRST_CALL_TRANSACTION, data).recycle();
            }

            @Override
            public void registerClient(IClient client, String pkg, int callerId, int callerType, int sdkVersion)
                    throws RemoteException {
                Parcel data = start();
                data.writeStrongInterface(client);
                data.writeString(pkg);
                data.writeInt(callerId);
                data.writeInt(callerType);
                data.writeInt(sdkVersion);
                call(FIRST_CALL_TRANSACTION + 1, data).recycle();
            }

            @Override
            public void registerProcessDeath(IBinder token, String pkg) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(token);
                data.writeString(pkg);
                call(FIRST_CALL_TRANSACTION + 2, data).recycle();
            }

            @Override
            public void doCommand(String key, String json, String pkg, int sdkVersion) throws RemoteException {
                Parcel data = start();
                data.writeString(key);
                data.writeString(json);
                data.writeString(pkg);
                data.writeInt(sdkVersion);
                call(FIRST_CALL_TRANSACTION + 3, data).recycle();
            }

            @Override
            public boolean checkApkAbility(String pkg, String arg1, String arg2) throws RemoteException {
                Parcel data = start();
                data.writeString(pkg);
                data.writeString(arg1);
                data.writeString(arg2);
                Parcel reply = call(FIRST_CALL_TRANSACTION + 4, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }
        }
    }
}
