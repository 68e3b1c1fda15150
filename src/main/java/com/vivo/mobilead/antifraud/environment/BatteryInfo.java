/*
 * Reads five integer extras from the sticky intent that matches a decoded intent-filter action,
 * and returns them in a map under decoded keys. The application context comes from a shared static
 * holder. If that context is null, no sticky intent exists, or any read throws, the map comes back
 * empty, so callers get either all the collected values or none of them.
 */
package com.vivo.mobilead.antifraud.environment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import app.crypto.codec.StringDecryptor;
import app.crypto.codec.StringDecoder;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

public final class BatteryInfo {

    public static Map<String, Integer> getBatteryInfo() {
        Map<String, Integer> params = new HashMap<>();
        Context context = AppContextHolder.context;
        if (context == null) {
            return params;
        }
        int electric;
        int charge;
        int rate;
        int health;
        int charging;
        try {
            IntentFilter ifilter = new IntentFilter(StringDecryptor.decryptString(new byte[]{
            }, 3));
            // Passing a null receiver registers nothing and only returns the current sticky intent
            // matching the filter, or null if none has been broadcast yet.
            Intent intent = context.registerReceiver(null, ifilter);
            if (intent == null) {
                return params;
            }

            electric = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{
            }, 204), 0);
            charge = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{
            }, 72), 0);
            // Unlike the other four extras, this one defaults to 100 rather than 0 when the intent
            // lacks it.
            rate = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{
            }, 77), 100);
            health = intent.getIntExtra(StringDecoder.decode(new byte[]{
            }, 29), 0);
            charging = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{
            }, 168), 0);
        } catch (Exception e) {
            return params;
        }

        // The puts run only after every read has succeeded, so a failed read never leaves a partly
        // filled map. If two decoded keys are equal, the later put overwrites the earlier value.
        params.put(StringDecoder.decode(new byte[]{
        }, 250), electric);
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 167), charge);
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 143), rate);
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 52), health);
        params.put(StringDecryptor.decryptString(new byte[]{
        }, 97), charging);

        return params;
    }
}
