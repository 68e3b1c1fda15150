/*
 * Builds a VivoPayInfo from the string parameters of a callback with code 50203 and hands it to
 * UnionSdkManager.onVivoPayInfo. doExec calls buildPayInfo, which reads a type parameter first and
 * builds nothing unless it matches one expected value. When it matches, each builder field comes
 * from its own getParam lookup, and two extra params are appended before build.
 */
package com.vivo.sdkplugin.command;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionSdkManager;
import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PayCommand extends Callback {

    public PayCommand() {
        super( 50203);
    }

    private VivoPayInfo buildPayInfo(){

        String type = getParam( StringDecryptor.decode(new byte[]{}, 21));
        String log = StringDecryptor.decode(new byte[]{}, 196) + type;
        LOG.d( StringDecoder.decode(new byte[]{}, 37), log);
        // A missing or different type makes the method return null at this point, without reading
        // any other parameter.
        if (!TextUtils.equals(type,  StringDecryptor.decode(new byte[]{}, 40))) {
            return null;
        }


        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId( getParam(StringDecryptor.decode(new byte[]{}, 147)));
        builder.setCpOrderNo( getParam( StringDecryptor.decode(new byte[]{}, 45)));
        builder.setProductName( getParam(StringDecryptor.decode(new byte[]{}, 144)));
        builder.setProductDesc( getParam( StringDecoder.decode(new byte[]{}, 220)));
        builder.setOrderAmount( getParam(StringDecoder.decode(new byte[]{}, 200)));
        builder.setVivoSignature( getParam( StringDecryptor.decode(new byte[]{}, 137)));
        builder.setExtUid( getParam( StringDecryptor.decode(new byte[]{}, 79)));
        builder.setNotifyUrl( getParam( StringDecryptor.decode(new byte[]{}, 15)));
        builder.setExpireTime( getParam( StringDecoder.decode(new byte[]{}, 128)));

        // Two ext params are appended: the first has a fixed key and a fixed value, and the second
        // carries the auth token taken from the callback parameters.
        builder.appendExtParams( StringDecoder.decode(new byte[]{}, 151), StringDecryptor.decode(new byte[]{}, 77));
        String authToken= getParam( StringDecryptor.decode(new byte[]{}, 182));
        builder.appendExtParams( StringDecoder.decode(new byte[]{}, 130), authToken);
        builder.setExtInfo( getParam( StringDecryptor.decode(new byte[]{}, 228)));

        return builder.build();
    }
    @Override
    public void doExec(Context context, boolean isServiceCallAlive) {
        VivoPayInfo info = buildPayInfo();

        // info is null when the type check in buildPayInfo failed, and it is passed on unchanged.
        UnionSdkManager.getInstance().onVivoPayInfo(info);

    }
}
