/*
 * Carries one broadcast's integer code and its payload string, which BroadcastManager uses as the
 * listener type.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.Intent;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class BroadcastMessage {

    public int code;
    public String payload;

    public BroadcastMessage(int code, String payload) {
        this.code = code;
        this.payload = payload;
    }

    /**
     * A missing extra leaves code at 0 or payload null, and a null intent leaves both that way.
     */
    public BroadcastMessage(Intent intent) {
        if (intent != null) {
            this.code = intent.getIntExtra(StringDecryptor.decryptString(new byte[]{}, 222), 0);
            this.payload = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 192));
        }
    }

    public int getCode() {
        return code;
    }

    public String getPayload() {
        return payload;
    }
}
