/*
 * Holds a process-wide singleton that supplies the OAID and VAID identifiers and a cached switch
 * state. When the manufacturer matches, the getters read stored values from IdSettings using the
 * context set through setContext. Otherwise they call init. init first tries VivoIdProvider when
 * the brand matches. It then registers a dynamic-proxy listener with MdidSdkHelper and finally
 * asks AdIdProvider through the callback field. The listener and the callback write into the
 * shared oaid and vaid fields, so a getter may return an empty value until one of them has run.
 */
package com.vivo.mobilead.deviceid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.cache2.IdSettings;
import com.vivo.mobilead.device.AdIdProvider;
import com.vivo.mobilead.device.IdCallback;
import com.vivo.mobilead.deviceid.vendor.VivoIdProvider;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;
import common.logging.LogUtils;

public class DeviceIdentifier {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile DeviceIdentifier instance;
    private String vaid;
    private String oaid;
    private boolean initSuccess;
    /**
     * -1 means not read yet. After a read it holds 1, 0 or 2 from readSwitchState.
     */
    private int switchState = -1;
    private Context context;
    /**
     * Volatile so that a flag set by one thread is seen by others calling init.
     */
    private volatile boolean initialized = false;

    public static DeviceIdentifier getInstance() {
        if (instance == null) {
            synchronized (DeviceIdentifier.class) {
                if (instance == null) {
                    instance = new DeviceIdentifier();
                }
            }
        }
        return instance;
    }

    private DeviceIdentifier() {
    }

    /**
     * Receives the AdIdProvider result. onFailed only clears initSuccess and keeps any oaid that
     * is already set.
     */
    private IdCallback callback = new IdCallback() {
        @Override
        public void onSuccess(String oaid) {
            initSuccess = true;
            DeviceIdentifier.this.oaid = oaid;
        }

        @Override
        public void onFailed(Exception e) {
            initSuccess = false;
        }
    };

    /**
     * Compares Build.BRAND case-insensitively with a decoded constant. A match makes init try
     * VivoIdProvider first.
     */
    private static boolean isBrandMatched() {
        String str = Build.BRAND;
        String decryptString = StringDecryptor.decryptString(
                new byte[]{}, 50
        );
        return decryptString.equalsIgnoreCase(str);
    }

    /**
     * Checks the lowercased manufacturer for either a contained constant or a prefix constant. An
     * empty or null value gives false. The result decides whether the getters read IdSettings or
     * call init.
     */
    private static boolean isManufacturerMatched() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        String re1 = StringDecoder.decode(new byte[]{}, 201);
        if (manufacturer.toLowerCase().contains(re1)) {
            return true;
        }
        String re2 = StringDecryptor.decryptString(new byte[]{}, 21);
        if (manufacturer.toLowerCase().startsWith(re2)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the state once, and only on a matching manufacturer. On other devices the value stays
     * -1.
     */
    public int getSwitchState() {
        if (switchState == -1 && isManufacturerMatched()) {
            switchState = readSwitchState(context);
        }
        return switchState;
    }

    /**
     * On a matching device the stored setting is queried again on each call while it stays empty.
     * Elsewhere init is tried, and the current oaid is returned even if the listener or callback
     * has not filled it yet.
     */
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            if (isManufacturerMatched()) {
                oaid = IdSettings.getOaid(context);
            } else {
                init(context);
            }
        }
        return oaid;
    }

    /**
     * Same flow as getOaid. On devices that do not match, vaid is only set by the MdidSdkHelper
     * listener, because the callback writes only oaid.
     */
    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isManufacturerMatched()) {
                vaid = IdSettings.getVaid(context);
            } else {
                init(context);
            }
        }
        return vaid;
    }

    /**
     * Uses the context passed in, not the field. The flag is set before any work, so once it is
     * set, later calls, including those made on API 23, return without retrying.
     */
    public void init(Context context) {
        if (initialized) return;
        try {
            initialized = true;
            // On Android 6.0 (API 23) no lookup is made at all.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                return;
            }

            if (isBrandMatched()) {
                // Class.forName throws when the class is absent, which skips the vendor call.
                // Throwable is caught so that linkage errors are ignored too.
                try {
                    Class.forName(StringDecryptor.decryptString(
                            new byte[]{}, 145
                    ));
                    oaid = VivoIdProvider.getOaid(context);
                } catch (Throwable throwable) {
                }

                // A non-empty vendor OAID ends init here, so neither MdidSdkHelper nor
                // AdIdProvider is contacted.
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }

            // If any of the three classes is absent, registration is skipped and a warning is
            // logged, but the AdIdProvider request below still runs.
            try {
                Class.forName(StringDecryptor.decryptString(
                        new byte[]{}, 156
                ));
                Class.forName(StringDecryptor.decryptString(
                        new byte[]{}, 122
                ));
                Class.forName(StringDecryptor.decryptString(
                        new byte[]{}, 35
                ));

                MdidSdkHelper.InitSdk(
                        context, true,
                        (IIdentifierListener) Proxy.newProxyInstance(
                                IIdentifierListener.class.getClassLoader(),
                                new Class[]{
                                        IIdentifierListener.class
                                }, new InvocationHandler() {
                                    // Ignores arguments that are not an IdSupplier. A throwing
                                    // supplier leaves whatever values were already stored.
                                    private void handleSupplier(Object obj) {
                                        if (obj instanceof IdSupplier) {
                                            IdSupplier supplier = (IdSupplier) obj;
                                            try {
                                                oaid = supplier.getOAID();
                                                vaid = supplier.getVAID();
                                            } catch (Throwable throwable) {
                                            }
                                        }
                                    }

                                    // Handles every listener method the same way and extracts the
                                    // supplier from whatever arguments it receives.
                                    @Override
                                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                        // the supplier is the only argument, or the second of two
                                        if (args != null) {
                                            if (args.length == 1) {
                                                Object obj = args[0];
                                                handleSupplier(obj);
                                            } else if (args.length == 2) {
                                                Object obj = args[1];
                                                handleSupplier(obj);
                                            }
                                        }
                                        return null;
                                    }
                                }
                        )
                );
            } catch (Throwable th) {
                LogUtils.warn(StringDecryptor.decryptString(
                        new byte[]{}, 150
                ), StringDecoder.decode(new byte[]{}, 201));
            }

            // Runs whether or not the listener registration succeeded, and its result arrives
            // through the callback field.
            AdIdProvider.requestOaid(context, callback);
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1 for the first decoded constant and 0 for the second. Any other value, including
     * null or an exception, gives 2.
     */
    private int readSwitchState(Context context) {
        try {
            String value = IdSettings.getSwitchState(context);
            if (StringDecoder.decode(new byte[]{}, 48).equals(value)) {
                return 1;
            } else if (StringDecoder.decode(new byte[]{}, 60).equals(value)) {
                return 0;
            }
        } catch (Exception e) {
        }
        return 2;
    }

    /**
     * Ignores a null context or one without an application context. Otherwise it keeps the given
     * context itself, not its application context.
     */
    public void setContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            this.context = context;
        }
    }
}
