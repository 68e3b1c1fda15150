package com.vivo.mobilead.antifraud.dfp;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reads an id that the device-fingerprint part stored: Base64 of the id's bytes XOR-ed with the name it is
 * stored under. Gives "" for a value of another form.
 */
public final class SMSDK {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private SMSDK() {
    }

    public static String xx6(String value, String key) {
        try {
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            byte[] mask = key == null || key.isEmpty() ? new byte[]{0} : key.getBytes(UTF_8);
            for (int i = 0; i < data.length; i++) {
                data[i] ^= mask[i % mask.length];
            }
            return new String(data, UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
