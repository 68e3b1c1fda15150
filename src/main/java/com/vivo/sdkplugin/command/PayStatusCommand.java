/*
 * Reads a success flag and a result code from a callback with code 50202 and reports the code as
 * an int through UnionSdkManager.notifyLoginResult. Nothing runs unless the service call is still
 * alive. Past that check, the finally block sends exactly one notification on every path.
 */
package com.vivo.sdkplugin.command;

import android.content.Context;

import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PayStatusCommand extends Callback {

    public PayStatusCommand() {
        super( 50202);
    }

    @Override
    public void doExec(Context context, boolean isServiceCallAlive) {
        if (!isServiceCallAlive) {
            return;
        }
        // 103 is reported when an Error interrupts reading the result
        int errorCode = 103;
        try {
            String isSuc = getParam(StringDecoder.decode(new byte[]{}, 154));
            String code = getParam( StringDecryptor.decode(new byte[]{}, 230));
            LOG.d( StringDecoder.decode(new byte[]{}, 119), StringDecryptor.decode(new byte[]{}, 135) + isSuc + StringDecryptor.decode(new byte[]{}, 69) + code);
            // Integer.valueOf throws NumberFormatException for a null or non-numeric code such as
            // "abc", which reaches the catch and reports 104. A code of "0" reports 0.
            errorCode = Integer.valueOf(code);
        } catch (Exception e){
            errorCode = 104;
            LOG.e( StringDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 162) + e);
        } finally {
            UnionSdkManager.getInstance().notifyLoginResult(errorCode);
        }


    }
}
