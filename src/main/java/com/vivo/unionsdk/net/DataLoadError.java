/*
 * Carries a failure to DataLoadListener. The code always stays -1, and only type 0, used by
 * DataLoadTask for request exceptions, gets a message.
 */
package com.vivo.unionsdk.net;

import app.crypto.codec.StringDecryptor;

public class DataLoadError {
    private int errorCode = -1;
    private String message = null;

    public DataLoadError(int type) {
        if (type == 0) {
            this.message = StringDecryptor.decryptString(new byte[]{}, 33);
        }
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getMessage() {
        return this.message;
    }
}
