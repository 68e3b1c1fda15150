/*
 * Reads an OAID string by calling a method on a content provider and reading the Bundle it
 * returns. getOaid makes the call through a ContentProviderClient or directly through
 * ContentResolver.call, depending on the API level. It keeps the value only when an int read from
 * the bundle equals 0, and any exception leaves an empty string.
 */
package com.vivo.mobilead.antifraud.identifier;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;

public final class BundleIdProvider extends IdProvider {
    private final Context context;

    public BundleIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getOaid() {
        String oaid = "";
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 106));

        try {
            Bundle bundle = null;
            // Above API 17 the call goes through an acquired client; if that client is null,
            // bundle stays null and the method returns an empty string.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                if (client != null) {
                    bundle = client.call(StringDecryptor.decryptString(new byte[]{}, 88), null, null);
                    // close() is only available from API 24, so older levels free the client with
                    // release().
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        client.close();
                    } else {
                        client.release();
                    }
                }
            } else {
                bundle = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 109), null, null);
            }

            int code = -1;
            String oaidStr = "";
            if (bundle != null) {
                code = bundle.getInt(StringDecoder.decode(new byte[]{}, 13), -1);
                // Any other code, including the -1 default for a missing key, leaves oaidStr
                // empty.
                if (code == 0) {
                    oaidStr = bundle.getString(StringDecoder.decode(new byte[]{}, 144));
                }
                // Bundle.getString returns null for an absent key, so on code 0 the result can be
                // null rather than empty.
                oaid = oaidStr;
            }
        } catch (Exception ignored) {
        }

        return oaid;
    }
}
