/*
 * Turns order records from the server into OrderResultInfo objects, passes them to a
 * MissOrderEventHandler, and sends order and device details back to the server. A JSON array of
 * orders reaches handleOrderResults, either from the response parser in reportDeviceInfo or from a
 * direct call. Each batch's transaction numbers replace the contents of cachedTransNos before the
 * handler runs. Callers can then test their own pending numbers against that cache with
 * hasMatchingOrder, and confirm numbers through reportCompleteOrder, which joins them and sends a
 * command through the shared CommandClient.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.sdkplugin.registry.PackageEntry;
import com.vivo.unionsdk.UrlConfig;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.SendCompleteOrderCommand;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.sdkplugin.registry.AppRegistry;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.report.ReportInfoCollector;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderReporter {

    /**
     * Receives each non-empty batch of parsed orders; while it is null, handleOrderResults does
     * nothing at all.
     */
    private MissOrderEventHandler orderHandler;
    private Context context;
    /**
     * Shared state between cacheTransNos, which replaces its contents, and hasMatchingOrder, which
     * reads it; it starts empty, so matching fails until a batch has been cached.
     */
    private final List<String> cachedTransNos = new ArrayList();

    public OrderReporter(Context context, MissOrderEventHandler orderHandler) {
        this.context = context;
        this.orderHandler = orderHandler;
    }

    // Joins at most the first 100 non-empty entries
    private String joinTransNos(List<String> transNos) {
        // A null or empty list gives null, but a list whose first 100 entries are all empty gives
        // an empty string; both callers reject either result with TextUtils.isEmpty.
        if (transNos != null && !transNos.isEmpty()) {
            // Caps the loop at 100 entries; with 150 entries count is 100, with 3 entries count is
            // 3.
            int count = Math.min(transNos.size() < 100 ? transNos.size() : 100, 100);
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < count; ++i) {
                if (!TextUtils.isEmpty(transNos.get(i))) {
                    // The separator goes only between appended entries, so for ["a", "", "b"] the
                    // result is "a", one separator, then "b", with no leading or doubled
                    // separator.
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, 176));
                    }

                    sb.append(transNos.get(i));
                }
            }

            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns true when at least one given number is also in the cache, and false when either list
     * is empty or the input is null.
     */
    public boolean hasMatchingOrder(List<String> uncompletedTransNos) {
        if (cachedTransNos.size() != 0 && uncompletedTransNos != null && uncompletedTransNos.size() != 0) {
            boolean ret = false;

            try {
                // Any exception from the comparison is logged and leaves the result false, so a
                // failure reads as "no match".
                ret = !Collections.disjoint(uncompletedTransNos, this.cachedTransNos);
            } catch (Exception e) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 60), e);
            }

            return ret;
        } else {
            return false;
        }
    }

    public void reportCompleteOrder(List<String> ordersWaitingReport) {
        String params = joinTransNos(ordersWaitingReport);
        // Nothing is sent when the list is null, empty or holds only empty strings, since the
        // joined text is then null or empty.
        if (!TextUtils.isEmpty(params)) {
            SendCompleteOrderCommand command = new SendCompleteOrderCommand();
            command.setParams(params);
            CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
        }
    }

    public void cacheTransNos(List<String> transNos) {
        try {
            // A null list leaves the previous cache untouched, while an empty list clears it.
            if (transNos != null) {
                cachedTransNos.clear();
                cachedTransNos.addAll(transNos);
            }

        } catch (Exception e) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 35), StringDecryptor.decode(new byte[]{}, 167), e);
        }
    }

    public void reportOrderInfo(List<String> transNos, String uid) {
        String tns = joinTransNos(transNos);
        // The whole report is skipped when there are no usable transaction numbers.
        if (!TextUtils.isEmpty(tns)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            ReportInfoCollector.fillDeviceIds(paramsMap, this.context);
            String packageVersion = Helpers.formatPackageVersion(this.context);
            paramsMap.put(StringDecoder.decode(new byte[]{}, 61), packageVersion);
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 116), StringDecryptor.decode(new byte[]{}, 167));
            String currentPkgName = this.context.getPackageName();
            paramsMap.put(StringDecoder.decode(new byte[]{}, 185), currentPkgName);
            // The IMEI is added only below Android 10 (API level 29); on newer releases that key
            // is left out of the request.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String imei = Device.getImei(this.context);
                paramsMap.put(StringDecryptor.decode(new byte[]{}, 50), imei);
            }

            String model = Device.getProductName();
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 183), model);
            paramsMap.put(StringDecoder.decode(new byte[]{}, 171), tns);
            // The plugin's version code is added only when the registry has an entry for the
            // plugin key; otherwise that key is omitted.
            PackageEntry pkgEntry = AppRegistry.getInstance().getEntry(UrlConfig.PLUGIN_KEY);
            if (pkgEntry != null) {
                String pkgVersionCode = pkgEntry.getVersionCode();
                paramsMap.put(StringDecoder.decode(new byte[]{}, 138), pkgVersionCode);
            }

            paramsMap.put(StringDecryptor.decode(new byte[]{}, 61), uid);
            // Both callbacks only log, and the parser returns an empty LoadedData, so the response
            // body is never used.
            DataLoader.load(UrlConfig.ORDER_REPORT_URL, paramsMap, new DataLoadListener() {
                @Override
                public void onDataLoadFailed(DataLoadError dataError) {
                    com.vivo.unionsdk.utils.LOG.d(StringDecoder.decode(new byte[]{}, 210), StringDecryptor.decode(new byte[]{}, 152));
                }

                @Override
                public void onDataLoadSucceeded(LoadedData inputData) {
                    com.vivo.unionsdk.utils.LOG.d(StringDecoder.decode(new byte[]{}, 224), StringDecryptor.decode(new byte[]{}, 246));
                }
            }, new DataParser() {
                @Override
                public LoadedData parseData(JSONObject jsonData)  {
                    return new LoadedData();
                }
            });
        }
    }

    public void queryOrders() {
        QueryOrderCommand command = new QueryOrderCommand();
        // Unlike the other senders this takes no input; the command carries only the current
        // package name.
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), command);
    }

    public void reportDeviceInfo(String ui, String newToken) {
        HashMap<String, String> paramsMap = new HashMap();
        ReportInfoCollector.fillDeviceIds(paramsMap, this.context);
        String packageVersion = Helpers.formatPackageVersion(this.context);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 196), packageVersion);
        paramsMap.put(StringDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 182));
        String currentPkgName = this.context.getPackageName();
        paramsMap.put(StringDecryptor.decode(new byte[]{}, 81), currentPkgName);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = Device.getImei(this.context);
            paramsMap.put(StringDecryptor.decode(new byte[]{}, 78), imei);
        }

        String model = Device.getProductName();
        paramsMap.put(StringDecoder.decode(new byte[]{}, 9), model);
        // The account entry's version code is sent only when an account is present.
        PackageEntry pkgEntry = AccountManager.getInstance().getAccount();
        if (pkgEntry != null) {
            String pkgVersionCode = pkgEntry.getVersionCode();
            paramsMap.put(StringDecoder.decode(new byte[]{}, 232), pkgVersionCode);
        }

        paramsMap.put(StringDecryptor.decode(new byte[]{}, 128), newToken);
        // The response matters here: the parser hands its order array to handleOrderResults, which
        // caches the numbers and notifies the handler.
        DataLoader.load(UrlConfig.ORDER_QUERY_URL, paramsMap, new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError dataError) {
                LOG.d(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 15));
            }

            @Override
            public void onDataLoadSucceeded(LoadedData inputData) {
                LOG.d(StringDecoder.decode(new byte[]{}, 71), StringDecryptor.decode(new byte[]{}, 69));
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject jsonData) throws JSONException {
                // The returned records are handed to handleOrderResults; nothing is returned as data
                JSONArray records = jsonData.getJSONArray(StringDecryptor.decode(new byte[]{}, 210));
                if (records == null) {
                    LOG.e(StringDecryptor.decode(new byte[]{}, 177), StringDecryptor.decode(new byte[]{}, 47));
                    return null;
                } else {
                    // The array goes over as text and handleOrderResults parses it again; the
                    // parser returns null in both branches, so the listener never gets parsed
                    // data.
                    handleOrderResults(records.toString());
                    return null;
                }
            }
        });
    }

    public void handleOrderResults(String ordersJson) {
        // Empty text or a missing handler makes the call a no-op, leaving the cache as it was.
        if (!TextUtils.isEmpty(ordersJson)) {
            if (this.orderHandler != null) {
                try {
                    List<OrderResultInfo> handledOrders = new ArrayList();
                    List<String> transNosToCache = new ArrayList();
                    JSONArray array = new JSONArray(ordersJson);
                    StringBuilder sb = new StringBuilder();

                    for(int i = 0; i < array.length(); ++i) {
                        // Every field is read with getString, so a record that lacks one throws
                        // JSONException and the whole batch is dropped, with nothing cached,
                        // reported or handed to the handler.
                        JSONObject order = (JSONObject)array.get(i);
                        OrderResultInfo orderInfo = (new OrderResultInfo.Builder()).cpOrderNumber(order.getString(StringDecoder.decode(new byte[]{}, 1))).transNo(order.getString(StringDecoder.decode(new byte[]{}, 91))).build();
                        handledOrders.add(orderInfo);
                        transNosToCache.add(orderInfo.getTransNo());
                        sb.append(order.getString(StringDecoder.decode(new byte[]{}, 124)));
                        // The separator is added after every value except the last, so three
                        // records give value0, separator, value1, separator, value2.
                        if (i < array.length() - 1) {
                            sb.append(StringDecryptor.decode(new byte[]{}, 175));
                        }
                    }

                    // An empty array ends here, before the report, so the previous cache is kept.
                    if (handledOrders.isEmpty()) {
                        return;
                    }

                    ReportHelper.reportWithParams(this.context, StringDecoder.decode(new byte[]{}, 198), new String[]{sb.toString()});
                    // The cache is filled before the handler runs, so any hasMatchingOrder call
                    // made from process already sees this batch.
                    cacheTransNos(transNosToCache);
                    this.orderHandler.process(handledOrders);
                } catch (JSONException e) {
                    String errorMsg = e.getMessage();
                    LOG.e(StringDecryptor.decode(new byte[]{}, 50), errorMsg);
                }
            }
        }
    }
}
