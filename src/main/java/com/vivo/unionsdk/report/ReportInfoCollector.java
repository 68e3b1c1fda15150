/*
 * Builds the parameter map for report requests and sends it through DataLoader. The static report
 * call fills the caller's map through fillReportParams. That method resolves a name and value from
 * AppRegistry, adds device, time, version and optional channel fields, and then hands the map to
 * fillDeviceIds, which decides whether device identifiers are attached. A lazily created singleton
 * holds the application context, a stored UUID, and a Handler bound to a HandlerThread that it
 * starts itself, so callers can post work off the calling thread.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.account.SdkStarter;
import com.vivo.unionsdk.cache.CacheStore;
import com.vivo.unionsdk.cache.DeviceIdsInfo;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public class ReportInfoCollector {
    // Values for which no device ids are added to the report
    private static final List<String> blockedValues = new ArrayList<String>() {
        {
            add(StringDecoder.decodeString(new byte[]{}, 26));
            add(StringDecoder.decodeString(new byte[]{}, 108));
            add(StringDecryptor.decryptString(new byte[]{}, 187));
            add(StringDecoder.decodeString(new byte[]{}, 111));
            add(StringDecryptor.decryptString(new byte[]{}, 98));
            add(StringDecryptor.decryptString(new byte[]{}, 84));
            add(StringDecoder.decodeString(new byte[]{}, 37));
            add(StringDecoder.decodeString(new byte[]{}, 3));
            add(StringDecryptor.decryptString(new byte[]{}, 190));
            add(StringDecoder.decodeString(new byte[]{}, 246));
            add(StringDecryptor.decryptString(new byte[]{}, 221));
            add(StringDecryptor.decryptString(new byte[]{}, 49));
        }
    };
    /**
     * Created once by getInstance and kept for the life of the process; it holds the application
     * context rather than the caller's, so an Activity passed in is not retained.
     */
    private static ReportInfoCollector instance;
    private Context context;
    private Handler handler;
    /**
     * Empty until the first getUuid call, then cached in memory.
     */
    private String uuid;

    private ReportInfoCollector(Context context) {
        this.context = context;
        // The thread is started here and is never quit by this class, so its looper stays
        // available to every user of getHandler.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decodeString(new byte[]{}, 130));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Synchronized so that two first calls cannot build two instances, each with its own
     * HandlerThread.
     */
    public static synchronized ReportInfoCollector getInstance(Context context) {
        if (instance == null) {
            instance = new ReportInfoCollector(context.getApplicationContext());
        }
        return instance;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * A null map is replaced by a new one. The int i is written into the report as a field and
     * also picks the DataLoader target: 0 selects one target and any other value selects the
     * other. Both trailing arguments to load are passed as null.
     */
    public static void report(HashMap<String, String> hashMap, Context context, int i, String str, String name, String value, boolean withChannel) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        fillReportParams(hashMap, context, i, str, name, value, withChannel);
        DataLoader.load(i == 0 ? StringDecoder.decodeString(new byte[]{}, 159) : StringDecoder.decodeString(new byte[]{}, 231), hashMap, null, null);
    }

    /**
     * Looks in three places in order: the field, then the value kept by ChannelStore, and finally
     * a fresh random UUID that is written back to ChannelStore. Later calls, even from a new
     * instance, therefore read the stored value instead of generating another.
     */
    public String getUuid() {
        if (TextUtils.isEmpty(this.uuid)) {
            this.uuid = ChannelStore.getInstance(this.context).getUuid();
            if (TextUtils.isEmpty(this.uuid)) {
                this.uuid = UUID.randomUUID().toString();
                ChannelStore.getInstance(this.context).setUuid(this.uuid);
            }
        }
        return this.uuid;
    }

    private static void fillReportParams(HashMap<String, String> hashMap, Context context, int i, String str, String name, String value, boolean withChannel) {
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        // When no name is given, str is used as a registry key. A found entry supplies both name
        // and value, overwriting the value passed in. With no entry, only the name is replaced, by
        // the registry's current key, and the value stays as passed.
        if (TextUtils.isEmpty(name)) {
            PackageEntry findEntry = AppRegistry.getInstance().findEntry(str);
            if (findEntry != null) {
                String resolveName = findEntry.resolveName();
                value = findEntry.getValue();
                name = resolveName;
            } else {
                name = AppRegistry.getInstance().getCurrentKey();
            }
        }
        String productName = Device.getProductName();
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 227), productName);
        String uuid = getInstance(context).getUuid();
        hashMap.put(StringDecoder.decodeString(new byte[]{}, 156), uuid);
        String timestamp = String.valueOf(System.currentTimeMillis());
        hashMap.put(StringDecoder.decodeString(new byte[]{}, 228), timestamp);
        String dateKey = StringDecoder.decodeString(new byte[]{}, 65);
        try {
            // A failure here is only logged, so the remaining fields are still filled.
            hashMap.put(dateKey, String.valueOf(new Date(System.currentTimeMillis())));
        } catch (Throwable e) {
            String message = e.toString();
            LOG.i(StringDecryptor.decryptString(new byte[]{}, 162), message);
        }
        String formatPackageVersion = Helpers.formatPackageVersion(context);
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 58), formatPackageVersion);
        String typeValue = String.valueOf(i);
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 0), typeValue);
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 185), str);
        hashMap.put(StringDecoder.decodeString(new byte[]{}, 71), StringDecoder.decodeString(new byte[]{}, 90));
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 212), name);
        hashMap.put(StringDecoder.decodeString(new byte[]{}, 142), value);
        if (SdkStarter.getInstance().isEnabled()) {
            // Added only while SdkStarter is enabled; concatenating with an empty string turns the
            // int version code into text.
            hashMap.put(StringDecoder.decodeString(new byte[]{}, 140), "" + Helpers.getAppVersionCode(context, StringDecryptor.decryptString(new byte[]{}, 74)));
        }
        hashMap.put(StringDecoder.decodeString(new byte[]{}, 183), String.valueOf(Build.VERSION.SDK_INT));
        hashMap.put(StringDecoder.decodeString(new byte[]{}, 178), StringDecoder.decodeString(new byte[]{}, 154) + DynamicClientHelper.getInstance().getSdkVersion());
        if (withChannel) {
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 184), ChannelInfoManager.getInstance().getChannel());
        }
        // Runs last because fillDeviceIds decides from entries already in the map, including any
        // the caller put there before calling report.
        fillDeviceIds(hashMap, context);
    }

    /**
     * There are three outcomes, based on the value under one key. If the value is in
     * blockedValues, it logs and adds nothing. If the value equals one of two specific values and
     * a second key is empty, it also logs and adds nothing. Anything else, including a missing
     * key, adds the id fields.
     */
    public static void fillDeviceIds(HashMap<String, String> hashMap, Context context) {
        String str = hashMap.get(StringDecryptor.decryptString(new byte[]{}, 223));
        if (!TextUtils.isEmpty(str) && blockedValues.contains(str)) {
            LOG.i(StringDecoder.decodeString(new byte[]{}, 21), StringDecoder.decodeString(new byte[]{}, 185));
            return;
        }
        String extraValue = hashMap.get(StringDecoder.decodeString(new byte[]{}, 248));
        if (!(TextUtils.equals(str, StringDecoder.decodeString(new byte[]{}, 82)) || TextUtils.equals(str, StringDecryptor.decryptString(new byte[]{}, 27))) || !TextUtils.isEmpty(extraValue)) {
            int i = Build.VERSION.SDK_INT;
            // Ids are looked up only on API 28 and above; below that, this branch adds no id
            // fields.
            if (i >= Build.VERSION_CODES.P) {
                IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(context);
                if (deviceAvalidIds != null) {
                    String vaid = deviceAvalidIds.getVaid();
                    hashMap.put(StringDecoder.decodeString(new byte[]{}, 140), vaid);
                    // The extra id comes only from a DeviceIdsInfo. For other IdInfo types, or an
                    // empty value, it falls back to a string cached in CacheStore, which defaults
                    // to empty.
                    String extraId = deviceAvalidIds instanceof DeviceIdsInfo ? ((DeviceIdsInfo) deviceAvalidIds).getExtraId() : "";
                    if (TextUtils.isEmpty(extraId)) {
                        extraId = new CacheStore(context).getString(StringDecryptor.decryptString(new byte[]{}, 114), "");
                    }
                    hashMap.put(StringDecoder.decodeString(new byte[]{}, 134), extraId);
                } else {
                    // Without id info, the two id fields are still present, as empty strings.
                    hashMap.put(StringDecryptor.decryptString(new byte[]{}, 238), "");
                    hashMap.put(StringDecryptor.decryptString(new byte[]{}, 119), "");
                }
            }
            // IMEI is added only when the context is non-null, a default-preferences flag is true
            // (false if absent) and the API level is below 29. For example, API 28 with the flag
            // set gets the id fields and IMEI, while API 29 never gets IMEI.
            if (context == null || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(StringDecoder.decodeString(new byte[]{}, 45), false) || i >= Build.VERSION_CODES.Q) {
                return;
            }
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 48), Device.getImei(context));
            return;
        }
        LOG.i(StringDecryptor.decryptString(new byte[]{}, 135), StringDecoder.decodeString(new byte[]{}, 110));
    }
}
