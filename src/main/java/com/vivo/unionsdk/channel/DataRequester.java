/*
 * Sends a two-field query to a remote endpoint and reduces the reply to an integer status plus a
 * message for a result callback. The parser copies code, message and flag into a QueryResult. The
 * listener then maps it to 1 or 0 for a success with the flag on or off, and -2 for an
 * unsuccessful reply or a load error with a nonzero code. Anything else becomes -1.
 */
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.net.DataLoader;
import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;
import com.vivo.unionsdk.utils.JsonParser;

import java.util.HashMap;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import org.json.JSONObject;

public class DataRequester {
    public static void request(String str, String str2, ChannelInfoManager.ResultCallback resultCallback) {
        final ChannelInfoManager.ResultCallback resultCallback2 = resultCallback;
        DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(DataLoadError dataLoadError) {
                // A null error or error code 0 becomes -1, so it stays distinct from a coded load
                // error, which shares -2 with an unsuccessful reply.
                if (dataLoadError == null || dataLoadError.getErrorCode() == 0) {
                    resultCallback2.onResult(-1, null);
                } else {
                    resultCallback2.onResult(-2, null);
                }
            }

            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                // This cast relies on the parser below, which builds a QueryResult.
                QueryResult result = (QueryResult) loadedData;
                if (result.isSuccess()) {
                    resultCallback2.onResult(result.isEnabled() ? 1 : 0, result.getMessage());
                    return;
                }
                resultCallback2.onResult(-2, result.getMessage());
            }
        };
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 99), str2);
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 77), str);
        DataParser parser = new DataParser() {
            @Override
            public LoadedData parseData(JSONObject jSONObject) {
                QueryResult result = new QueryResult();
                result.setCode(JsonParser.getInt(jSONObject, StringDecoder.decode(new byte[]{}, 199)));
                result.setMessage(JsonParser.getString(jSONObject, StringDecoder.decode(new byte[]{}, 0)));
                result.setEnabled(JsonParser.getBoolean(jSONObject, StringDecryptor.decryptString(new byte[]{}, 229)).booleanValue());
                return result;
            }
        };
        DataLoader.load(StringDecryptor.decryptString(new byte[]{}, 250), hashMap, listener, parser);
    }
}
