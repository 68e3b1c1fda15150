/*
 * Creates module classes named in a map, registers them with the shared ModuleRegistry, then
 * starts everything in that registry.
 */
package com.vivo.unionsdk.module.loader;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.codec.StringDecoder;
import app.crypto.codec.StringDecryptor;

import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;
import java.util.Set;

public class ModuleLoader {
    /**
     * Only entries whose key is non-empty and starts with the decoded prefix are used. Each value
     * must be a fully qualified class name with a public no-argument constructor, because
     * Class.newInstance creates it.
     */
    public static void loadModules(Context context, Map<String, String> packages) {
        Set<String> keySet = packages.keySet();
        for (String key : keySet) {
            // Only keys with the module prefix name a module class to instantiate
            if (!TextUtils.isEmpty(key) && key.startsWith(StringDecoder.decodeString(new byte[]{}, 30))) {
                String className = packages.get(key);
                if (!TextUtils.isEmpty(className)) {
                    try {
                        Class<?> clazz = Class.forName(className);
                        // A class that is not a Module fails this cast with ClassCastException.
                        // The catch below logs and reports it like a missing class, and the loop
                        // moves on to the next key.
                        Module module = (Module) clazz.newInstance();
                        ModuleRegistry.getInstance().register(module);
                    } catch (Exception e) {
                        String err = StringDecoder.decodeString(new byte[]{}, 144) + className + StringDecryptor.decryptString(new byte[]{}, 152);
                        LOG.e(StringDecoder.decodeString(new byte[]{}, 152), err, e);
                        CrashReporter.getInstance().report(e, false);
                    }
                }
            }
        }
        // Runs once after the loop and starts every registered module, including any registered by
        // an earlier call, so a second call starts those again.
        ModuleRegistry.getInstance().startModules(context);
    }
}
