package com.vivo.unionsdk.client.loader;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

public class PluginClassLoader extends DexClassLoader {
    private ClassLoader parentLoader;

    public PluginClassLoader(String str, String str2, String str3, ClassLoader classLoader) {
        super(str, str2, str3, classLoader);
    }

    public void setParentLoader(ClassLoader classLoader) {
        this.parentLoader = classLoader;
    }

    @Override
    public Class<?> loadClass(String str, boolean z) throws ClassNotFoundException {
        ClassLoader classLoader = this.parentLoader;
        // Classes under the shared prefix always come from the host loader.
        if (classLoader != null && !TextUtils.isEmpty(str) && str.startsWith(StringDecryptor.decryptString(new byte[]{}, 94))) {
            return classLoader.loadClass(str);
        }
        try {
            return super.loadClass(str, z);
        } catch (Throwable unused) {
            LOG.d(StringDecryptor.decryptString(new byte[]{}, 200), StringDecoder.decodeString(new byte[]{}, 196) + str);
            return this.parentLoader.loadClass(str);
        }
    }
}
