/*
 * Builds a request from device, system, network and version parameters and sends it through
 * DataLoader, with a parser that turns the JSON reply into a ModuleResponse. The listener then
 * filters that response before calling back. The callback runs only for a successful load that is
 * newer than the stored module, has a hash not already installed and has hasUpdate set. Every
 * other outcome ends with a log line. The stored module is read once before the request and
 * captured by the listener, so all comparisons use that snapshot.
 */
package com.vivo.unionsdk.module.update.request;

import android.content.Context;
import android.os.Build;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import com.vivo.unionsdk.module.info.ModuleInfo;
import com.vivo.unionsdk.module.info.ModuleStore;
import com.vivo.unionsdk.module.info.update.response.ModuleResponse;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.report.ReportInfoCollector;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

public class ModuleInfoRequest {
    public static void requestModules(final Context context, final ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        String uuid = ReportInfoCollector.getInstance(context).getUuid();
        params.put(StringDecoder.decodeString(new byte[]{}, 26), uuid);
        String model = Device.getProductName();
        params.put(StringDecoder.decodeString(new byte[]{}, 87), model);
        params.put(StringDecryptor.decryptString(new byte[]{}, 24), StringDecoder.decodeString(new byte[]{}, 51));
        String systemVersion = Build.VERSION.RELEASE;
        params.put(StringDecoder.decodeString(new byte[]{}, 102), systemVersion);
        String apiVersion = String.valueOf(Build.VERSION.SDK_INT);
        params.put(StringDecoder.decodeString(new byte[]{}, 1), apiVersion);
        String net = NetworkUnit.getConnectionType(context);
        params.put(StringDecryptor.decryptString(new byte[]{}, 13), net);
        // The fixed version code is sent as its decimal text, "4771".
        int curVersionCode = 4771;
        String versionCode = String.valueOf(curVersionCode);
        params.put(StringDecryptor.decryptString(new byte[]{}, 57), versionCode);

        // Version of the locally stored module, 0 when none is stored
        final ModuleInfo localModule = ModuleStore.getInstance(context).getModuleInfo();
        // The conditional widens the int version to long, which leaves the text unchanged: stored
        // version 7 gives "7".
        String localVersionCode = String.valueOf(localModule != null ? localModule.version : 0L);
        params.put(StringDecryptor.decryptString(new byte[]{}, 198), localVersionCode);

        DataLoadListener dataLoadListener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError error) {
                LOG.e(StringDecryptor.decryptString(new byte[]{}, 168), StringDecryptor.decryptString(new byte[]{}, 230));
            }

            @Override
            public void onDataLoadSucceeded(LoadedData data) {
                ModuleResponse response = (ModuleResponse) data;
                // Equal versions also stop here. With a stored version of 5, a reply version of 5
                // is ignored and only 6 or higher goes on.
                if (localModule != null && localModule.version >= response.version) {
                    LOG.d(StringDecoder.decodeString(new byte[]{}, 46), StringDecoder.decodeString(new byte[]{}, 9));
                    return;
                }

                // A newer version is still skipped when ModuleStore reports its hash as already
                // installed.
                boolean isInstalled = ModuleStore.getInstance(context).isInstalled(response.hash);
                if (isInstalled) {
                    String log = StringDecoder.decodeString(new byte[]{}, 19) + response.hash;
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 65), log);
                    return;
                }

                // hasUpdate is checked last, so a reply that passes the two checks above but
                // reports no update only logs.
                if (response.hasUpdate) {
                    callback.onResult(response);
                } else {
                    LOG.d(StringDecryptor.decryptString(new byte[]{}, 129), StringDecryptor.decryptString(new byte[]{}, 100));
                }
            }
        };

        DataParser dataParser = new DataParser() {
            @Override
            public LoadedData parseData(JSONObject event) {
                ModuleResponse response = new ModuleResponse();
                // A null event still yields a response, with hasUpdate false, so the listener's
                // last check never calls back for it.
                if (event == null) {
                    response.hasUpdate = false;
                    return response;
                }

                // Each field is read through a JsonParser helper keyed by a decoded name. What a
                // missing key yields is decided inside JsonParser.
                response.hasUpdate = JsonParser.getBoolean(event, StringDecryptor.decryptString(new byte[]{}, 18));
                response.hash = JsonParser.getString(event, StringDecoder.decodeString(new byte[]{}, 104));
                response.version = JsonParser.getInt(event, StringDecryptor.decryptString(new byte[]{}, 146));
                response.url = JsonParser.getString(event, StringDecryptor.decryptString(new byte[]{}, 131));
                JsonParser.getLong(event, StringDecryptor.decryptString(new byte[]{}, 174));
                response.sign = JsonParser.getString(event, StringDecoder.decodeString(new byte[]{}, 153));
                return response;
            }
        };

        // The request is sent once with the collected params, and the listener and parser above
        // decide everything that follows.
        DataLoader.load(StringDecoder.decodeString(new byte[]{}, 151), params, dataLoadListener, dataParser);
    }

    public interface ResponseCallback {
        void onResult(ModuleResponse response);
    }
}
